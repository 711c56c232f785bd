/*
 * Shares one global listener and permission list between this object and its builder, so calls to
 * addPermissions and setListener must come before request. The request drops permissions that are
 * already granted. If none are left, it reports grated at once; otherwise it adds a
 * PermissionAsKDialog fragment to the activity.
 */
package com.quavafen.callmodule.simple.permission

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

object PermissionRequester {

    var listener: PermissionListener? = null
    var permissions: MutableList<String> = mutableListOf()

    interface PermissionListener {
        fun grated() // 授予了全部权限，即申请的权限都有了
        fun denied() // 普通拒绝权限
        fun forceDenied() // 强制拒绝
    }

    object PermissionRequestBuilder {
        fun addPermissions(permissions: List<String>): PermissionRequestBuilder {
            // Clearing first means each call replaces the list rather than appending to it.
            PermissionRequester.permissions.clear()
            PermissionRequester.permissions.addAll(permissions)
            return this
        }

        fun setListener(listener: PermissionListener?): PermissionRequestBuilder {
            PermissionRequester.listener = listener
            return this
        }

        fun request(activity: FragmentActivity){
            // 只保留尚未授予的权限
            val nextPermissions = permissions.filter {
                !PermissionUtils.isGranted(it)
            }
            if (nextPermissions.isEmpty()){
                listener?.grated()
                return
            }
            // This overwrites the shared list with only the missing permissions, e.g. [CAMERA,
            // RECORD_AUDIO] with CAMERA granted becomes [RECORD_AUDIO].
            permissions = nextPermissions.toMutableList()

            val d = PermissionAsKDialog()
            try {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(d, d.javaClass.simpleName)
                // The commit runs synchronously and allows state loss, so the dialog is added even
                // after the activity has saved its state.
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
