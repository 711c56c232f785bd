/*
 * Compares the active live wallpaper's package with this app's package. A static wallpaper has no
 * wallpaperInfo, so it counts as not granted.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context

/** 设置壁纸（REQUEST_CODE_SET_WALLPAPER）返回后：本应用的动态壁纸是否已在用 */
object PermissionStateChecker {
    @JvmStatic
    fun isGranted(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName
    }
}
