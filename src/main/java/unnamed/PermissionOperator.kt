package unnamed

import androidx.fragment.app.DialogFragment
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.RomPermissionManager2

/**
 * Works a permission dialog's list: keeps the states shown, opens the settings page of the next item still
 * off, and tells [onAllOpen] once every item is on.
 */
class PermissionOperator(
    private val adapter: PermissionListAdapter?,
    private val dialog: DialogFragment,
    private val onAllOpen: () -> Unit
) {

    /** Lets a tap on an item open its settings page; [onBound] runs once the list is bound. */
    fun bindPermissions(permissions: ArrayList<AutoPermission>, onBound: () -> Unit) {
        adapter?.setOnItemClickListener { open(it) }
        onBound()
    }

    /** Reads the states again; when all are on, says so. */
    fun refresh(permissions: ArrayList<AutoPermission>) {
        AccessibilityPermissionChecker.checkPermissions(permissions)
        adapter?.notifyDataSetChanged()
        if (permissions.isNotEmpty() && permissions.all { it.state == 1 }) {
            onAllOpen()
        }
    }

    /** Opens the settings page of the first item still off; false when there is none. */
    fun hasUnopenedPermissions(permissions: ArrayList<AutoPermission>): Boolean {
        val next = AccessibilityPermissionChecker.checkPermissions(permissions).firstOrNull { it.state != 1 }
            ?: return false
        open(next)
        return true
    }

    private fun open(permission: AutoPermission) {
        RomPermissionManager2.getInstance().openFragmentSettingPage(dialog, permission.id, permission.id)
    }

    /** 记下用户在权限说明弹窗里对某项权限的选择 */
    companion object {
        private val states = HashMap<Int, Boolean>()

        @JvmStatic
        fun setPermissionState(permissionId: Int, confirmed: Boolean) {
            states[permissionId] = confirmed
        }

        @JvmStatic
        fun getPermissionState(permissionId: Int): Boolean? = states[permissionId]
    }
}
