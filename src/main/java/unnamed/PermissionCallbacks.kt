/*
 * A single shared instance holds one nullable Callback, and each new assignment replaces the
 * previous one.
 */
package unnamed

/**
 * 权限申请结果的回调持有者：申请方设置 callback，授权后由结果处调用
 */
class PermissionCallbacks private constructor() {

    interface Callback {
        fun onGranted()
    }

    var callback: Callback? = null

    companion object {
        private val instance = PermissionCallbacks()

        @JvmStatic
        fun getInstance() = instance
    }
}
