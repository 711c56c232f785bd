/*
 * Downloads a theme video to the given path on the IO dispatcher, inside the fragment's lifecycle
 * scope, so it is cancelled when that lifecycle is destroyed. Each non-null file the flow emits
 * runs done on the main thread, and null emissions are skipped.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.repository.CallShowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** 把主题文件下载到指定路径，完成后在主线程回调 */
object Downloader {
    @JvmStatic
    fun download(path: String, url: String, fragment: Fragment, requestCode: Int, done: () -> Unit) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            CallShowRepository().downThemeVideo(url, path).collect { file ->
                if (file != null) {
                    launch(Dispatchers.Main) { done() }
                }
            }
        }
    }
}
