/*
 * A grant through PermissionX needs a FragmentActivity, and the callback fires only on a grant.
 */
package callshow.common.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Asks one runtime permission and calls back once it is granted (at once when it already is). */
object PermissionHelper {

    /**
     * Has no denial method, so a refusal reaches the caller only as silence.
     */
    interface PermissionCallback {
        fun onGranted()
    }

    @JvmStatic
    fun requestPermission(context: Context, permission: String, callback: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            // Called synchronously, before requestPermission returns.
            callback.onGranted()
            return
        }
        // Any other context returns without asking and without a callback.
        val activity = context as? FragmentActivity ?: return
        PermissionX.init(activity).permissions(permission).request { allGranted, _, _ ->
            if (allGranted) {
                callback.onGranted()
            }
        }
    }
}
