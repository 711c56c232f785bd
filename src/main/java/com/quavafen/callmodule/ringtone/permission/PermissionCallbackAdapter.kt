/*
 * Adapts SimplePermissionManager's listener to one boolean callback: a grant passes true, and both
 * denial outcomes pass false.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

/**
 * 直接调用回调的权限监听适配器（用于权限说明弹窗的确认按钮）
 */
class PermissionCallbackAdapter internal constructor(
    private val callback: (isSuccess: Boolean) -> Unit
) : SimplePermissionManager.PermissionListener {
    override fun grated() {
        callback(true)
    }

    /**
     * The denied list is dropped, so callers learn only success or failure.
     */
    override fun denied(deniedList: List<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}
