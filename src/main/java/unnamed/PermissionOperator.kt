package unnamed

/** 记下用户在权限说明弹窗里对某项权限的选择 */
object PermissionOperator {
    private val states = HashMap<Int, Boolean>()

    @JvmStatic
    fun setPermissionState(permissionId: Int, confirmed: Boolean) {
        states[permissionId] = confirmed
    }

    @JvmStatic
    fun getPermissionState(permissionId: Int): Boolean? = states[permissionId]
}
