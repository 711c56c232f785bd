package callshow.common.util

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Asks runtime permissions through PermissionX and answers granted, denied, or canceled when there is nothing to ask. */
object PermissionManger {

    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onCanceled: () -> Unit
    ) {
        val wanted = permissions.filter { it.isNotEmpty() }
        if (wanted.isEmpty()) {
            onCanceled()
            return
        }
        PermissionX.init(activity).permissions(wanted).request { allGranted, _, _ ->
            if (allGranted) onGranted() else onDenied()
        }
    }
}
