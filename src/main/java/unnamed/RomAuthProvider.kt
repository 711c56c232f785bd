/*
 * A shared singleton that wraps one AuthChecker. Its check returns false for a null activity and
 * otherwise asks AccessibilityPermissionChecker whether the system setting permission is granted.
 */
package unnamed

import android.app.Activity
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker

/**
 * 机型授权检查：从系统设置页返回后检查所需的系统设置权限是否已开
 */
class RomAuthProvider private constructor() {

    class AuthChecker {
        fun check(activity: Activity?): Boolean =
            activity != null && AccessibilityPermissionChecker.isSystemSettingGranted(activity)
    }

    private val authChecker = AuthChecker()

    fun getAuthChecker(): AuthChecker = authChecker

    companion object {
        private val instance = RomAuthProvider()

        @JvmStatic
        fun getInstance(): RomAuthProvider = instance
    }
}
