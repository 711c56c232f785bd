/*
 * Requests a group of runtime permissions plus a special permission, which is the system setting
 * read by AccessibilityPermissionChecker, and reports one boolean to the caller.
 * checkAndRequestPermission asks for the runtime group first through SimplePermissionManager, then
 * moves on to requestSpecialPermission. That method adds a headless fragment and opens a settings
 * page from it. The settings result leads into checkAllPermissionIsSuccess, which decides between
 * true, false, a tips dialog or one retry. The requestAllowed and specialPermissionFragment fields
 * carry state across these asynchronous steps.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import unnamed.AdPathResolver
import unnamed.EventTracker

/**
 * 铃声模块的权限实现
 */
class RingtonePermissionImpl : ISettingPermission {

    /**
     * Limits the special-permission retry dialog to one showing per instance: it starts true and
     * is only ever set to false.
     */
    private var requestAllowed: Boolean = true
    /**
     * Holds the fragment added by requestSpecialPermission so cleanUpSpecialFragment can remove it
     * once the settings result arrives.
     */
    private var specialPermissionFragment: SpecialPermissionFragment? = null

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        function: (isSuccess: Boolean) -> Unit
    ) {
        // Both getters build new lists on each read, so they are read once here and the same lists
        // go to both the check and the request.
        val requiredPermissionGroups = permissionGroups
        val extraPermissionNames = extraPermissionNames

        val basicGranted = hasAllPermissions(activity, requiredPermissionGroups)

        // Runtime permissions and the special setting are both present, so the caller gets true
        // without showing any UI.
        if (basicGranted && hasSpecialPermission(activity)) {
            // 所有权限已就绪
            function(true)
            return
        }

        // 先检查基础权限
        if (basicGranted) {
            // 基础权限已有，只需特殊权限
            requestSpecialPermission(activity, function)
        } else {
            // 需要申请全部权限
            val permissionManager = SimplePermissionManager()
            // Whatever the runtime outcome, the flow goes on to the special permission unless it
            // is already granted or denyOrRequestSpecial ends it.
            permissionManager.listener = (object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (hasSpecialPermission(activity)) {
                        function(true)
                    } else {
                        requestSpecialPermission(activity, function)
                    }
                }

                override fun denied(deniedList: List<String>?) {
                    denyOrRequestSpecial(activity, function)
                }

                override fun forceDenied() {
                    denyOrRequestSpecial(activity, function)
                }
            })
            val permissionTip =
                StringDecoder.decode("")
            permissionManager.show(
                activity,
                requiredPermissionGroups,
                extraPermissionNames,
                permissionTip
            )
        }
    }

    /**
     * 申请特殊权限
     */
    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // 已有特殊权限时直接检查所有权限
        if (hasSpecialPermission(activity)) {
            // The setting is already on, so the settings page is skipped and control goes straight
            // to the final decision.
            checkAllPermissionIsSuccess(activity, block)
            return
        }

        // 添加隐形的fragment
        val specialPermissionFragment = SpecialPermissionFragment()
        // The fragment relays its activity result here; only an OK result with request code 31 is
        // handled, and the setting is read again rather than taken from the result.
        specialPermissionFragment.result = { requestCode, resultCode, _ ->
            if (resultCode == Activity.RESULT_OK && requestCode == 31) {
                com.test.rommatch.util.ToastHelper.stopToasts()
                // 重新检查权限状态
                val accessibilityGranted = AccessibilityPermissionChecker.isSystemSettingGranted(
                    activity
                )
                // A different event is tracked for granted and not granted before the fragment is
                // removed.
                if (accessibilityGranted) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                // 清除特殊权限Fragment
                cleanUpSpecialFragment(activity)
                // 检查所有权限
                checkAllPermissionIsSuccess(activity, block)
            }
        }
        // commitNowAllowingStateLoss attaches the fragment at once, so it is in place before the
        // settings page is opened from it.
        activity.supportFragmentManager.beginTransaction().apply {
            add(
                specialPermissionFragment,
                SpecialPermissionFragment::class.java.simpleName
            )
        }.commitNowAllowingStateLoss()
        this.specialPermissionFragment = specialPermissionFragment
        // Tracked just before the settings page is launched.
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // 打开设置页面，请求码为 31
        RomPermissionManager2.getInstance().openFragmentSettingPage(
            specialPermissionFragment,
            31,
            31
        )
    }

    /**
     * 清除特殊权限Fragment
     */
    private fun cleanUpSpecialFragment(activity: FragmentActivity) {
        // Removes only the fragment stored by the latest requestSpecialPermission call.
        if (specialPermissionFragment != null) {
            activity.supportFragmentManager.beginTransaction().apply {
                remove(specialPermissionFragment!!)
            }.commitNowAllowingStateLoss()
        }
    }

    /**
     * 检查和申请所有权限
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Order: the special permission plus every runtime permission gives true; a
        // never-ask-again group gives false with a toast; otherwise AdPathResolver.isAdAllowed()
        // picks the path.
        if (hasSpecialPermission(activity)) {
            if (hasAllPermissions(activity, permissionGroups)) {
                block(true)
                return
            }

            // One never-ask-again group is enough to fail, so the loop stops at the first one.
            var neverAskAgain = false
            for (permissionGroup in permissionGroups) {
                if (SimplePermissionManager.Companion.checkIsNeverAskAgain(permissionGroup)) {
                    neverAskAgain = true
                    break
                }
            }
            // Failure is reported first, and then the permission tip is shown as a toast.
            if (neverAskAgain) {
                block(false)
                val permissionTip = permissionTip
                ToastHelper.showSyncToast(permissionTip)
                return
            }

            if (!AdPathResolver.isAdAllowed()) {
                block(false)
            } else {
                // The confirm button reopens the runtime request, and PermissionCallbackAdapter
                // passes its result straight to block without another special-permission pass.
                val dialog = PermissionDisagreeTipsDialog(activity)
                val binding = dialog.showAndGetBinding()
                binding.confirmButton.setOnClickListener { view ->
                    dialog.dismiss()
                    val permissionManager = SimplePermissionManager()
                    permissionManager.listener = PermissionCallbackAdapter(block)
                    permissionManager.show(
                        activity,
                        permissionGroups,
                        extraPermissionNames,
                        StringDecoder.decode("")
                    )
                    // Reports the click to the Sensors Data auto-track helper.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        } else {
            // The special permission is still missing: the caller gets false unless ads are
            // allowed and the single retry is still unused.
            if (!AdPathResolver.isAdAllowed() || !requestAllowed) {
                block(false)
                return
            }
            // Cleared before the dialog shows, so a second miss after the retry fails at once
            // instead of looping.
            requestAllowed = false
            // 只再次请求一次特殊权限
            PermissionRequestAgainDialog.Companion.show(activity, true) { allow ->
                if (allow) {
                    // Re-enters requestSpecialPermission, whose result callback returns here with
                    // requestAllowed now false.
                    requestSpecialPermission(activity, block)
                } else {
                    block(false)
                }
            }
        }
    }

    /**
     * 判断是否有所有权限
     */
    private fun hasAllPermissions(
        activity: Activity,
        permissionGroups: ArrayList<List<String>>
    ): Boolean {
        // One denied permission in any group fails the check; an empty list of groups returns
        // true.
        for (value in permissionGroups) {
            for (permission in value) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 获取权限组
     */
    private val permissionGroups: ArrayList<List<String>>
        /**
         * Built anew on each read: a single group of two permission names.
         */
        private get() {
            val result = arrayListOf<List<String>>()
            result.add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
            return result
        }

    /**
     * 获取额外权限名称
     */
    private val extraPermissionNames: ArrayList<String>
        private get() {
            return arrayListOf(StringDecoder.decode(""))
        }

    /**
     * 获取权限提示
     */
    private val permissionTip: String
        get() {
            // Decoded on each read; used for the toasts on the failure paths.
            return StringDecoder.decode("")
        }

    /**
     * 判断是否有特殊权限
     */
    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        // The special permission means exactly this system setting state.
        val accessibilityGranted = AccessibilityPermissionChecker.isSystemSettingGranted(activity)
        return accessibilityGranted
    }

    /**
     * 不允许时提示并回调失败，否则请求特殊权限
     */
    private fun denyOrRequestSpecial(
        activity: FragmentActivity,
        function: (isSuccess: Boolean) -> Unit
    ) {
        // Handles both runtime denial outcomes: without ad permission it ends with false and a
        // toast; otherwise it requests the special permission, and the later check still catches
        // the missing runtime permissions.
        if (!AdPathResolver.isAdAllowed()) {
            function(false)
            val permissionTip = permissionTip
            ToastHelper.showSyncToast(permissionTip)
        } else {
            requestSpecialPermission(activity, function)
        }
    }
}
