package callshow.common.util

import com.blankj.utilcode.util.EncryptUtils
import java.io.File

/** Checks a downloaded file and puts it where it is used. */
object FileChecker {

    /**
     * Copies the downloaded file at source to target; when md5 is given, the copy must have that MD5.
     * Gives whether target now holds the file.
     */
    @JvmStatic
    fun verify(source: String, target: String, md5: String): Boolean {
        val from = File(source)
        if (!from.isFile) {
            return false
        }
        val to = File(target)
        return try {
            to.parentFile?.mkdirs()
            from.copyTo(to, overwrite = true)
            val ok = md5.isEmpty() || EncryptUtils.encryptMD5File2String(to).equals(md5, ignoreCase = true)
            if (!ok) {
                to.delete()
            }
            ok
        } catch (e: Exception) {
            to.delete()
            false
        }
    }
}
