/*
 * This code checks groups of runtime permissions and, if any permission is missing, requests them
 * through SimplePermissionManager, then reports the outcome to a boolean callback. Each call
 * builds the permission groups and their tip texts fresh. When
 * AdPathResolver.needExtraPermission() is true, two more groups and two more tips are added, so
 * both lists have one entry normally and three otherwise. The constructor's source string is
 * passed unchanged to the manager.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder

import unnamed.AdPathResolver

class XiaomiPermissionImpl(val source: String = "") :
    ISettingPermission {

    /**
     * If every permission in every group is already held, this reports true at once with no
     * prompt. Otherwise the listener answers later: denied and forceDenied show a toast and report
     * false, and grated reports true.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, result: (granted: Boolean) -> Unit) {

        val normalPermissionList = getPermissionList()
        val normalPermissionTipsList = getPermissionTipsList()

        if (checkIsAllNormalPermissionAllow(activity, normalPermissionList)) { // 如果普通权限都有的话，直接回调
            result.invoke(true)
            return
        }

        val normalPermissionManager = SimplePermissionManager()
        normalPermissionManager.listener = (object : SimplePermissionManager.PermissionListener {
            override fun denied(deniedList: List<String>?) {
                ToastHelper.showSyncToast(getDeniedTips())
                result.invoke(false)
            }

            override fun forceDenied() {
                ToastHelper.showSyncToast(getDeniedTips())
                result.invoke(false)
            }

            override fun grated() {
                result.invoke(true)
            }
        })
        normalPermissionManager.show(
            activity,
            normalPermissionList,
            normalPermissionTipsList,
            source
        )
    }

    // 检查所有普通权限是否都有
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        // A single denied permission in any group makes the whole check false. Only when all
        // entries pass does it return true.
        permissionList.forEach { list ->
            list.forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) == PackageManager.PERMISSION_DENIED
                ) { // 判断是否有该权限
                    return false
                }
            }
        }
        return true
    }

    // 普通权限被拒绝后弹框展示的提示文案
    private fun getDeniedTips(): String {
        // The denial toast text depends on the same flag that decides whether the extra groups
        // were requested.
        val tips = if (AdPathResolver.needExtraPermission()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        return tips
    }


    // 当前需要申请的权限数组
    private fun getPermissionList(): ArrayList<List<String>> {
        // The base group always holds two permissions, which are requested together.
        val totalMultiPermissionList = arrayListOf<List<String>>(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // 需要额外权限时追加申请
        if (AdPathResolver.needExtraPermission()) {
            // The first extra group has one permission, plus a second one only on API 26 (O) and
            // above, so it holds one or two entries.
            mutableListOf<String>(StringDecoder.decode("")).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode(""))
                }

                totalMultiPermissionList.add(this)

            }
            // The second extra group holds a single permission, which keeps the group count at
            // three.
            totalMultiPermissionList.add(listOf(StringDecoder.decode("")))
        }
        return totalMultiPermissionList
    }

    // 普通权限的提示文案
    private fun getPermissionTipsList(): ArrayList<String> {

        // There is one tip per group, in the same order as getPermissionList builds its groups.
        val totalPermissionListTipsList = arrayListOf(
            StringDecoder.decode("")
        )


        if (AdPathResolver.needExtraPermission()) {
            totalPermissionListTipsList.add(StringDecoder.decode(""))
            totalPermissionListTipsList.add(StringDecoder.decode(""))
        }

        return totalPermissionListTipsList
    }
}
