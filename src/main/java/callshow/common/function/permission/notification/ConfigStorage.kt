package callshow.common.function.permission.notification

import android.os.Environment
import java.io.File

/** Where the downloaded permission config is kept (shared storage, read with the storage permission). */
object ConfigStorage {
    @JvmStatic
    fun getDirectory(): File = Environment.getExternalStorageDirectory()
}
