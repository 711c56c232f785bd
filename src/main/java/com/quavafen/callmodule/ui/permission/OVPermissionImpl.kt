/*
 * Runs a permission flow for a FragmentActivity and reports one Boolean through the caller's
 * block. First come runtime permissions through SimplePermissionManager. Then come two special
 * grants, checked by AccessibilityUtils.isFloatWindowGranted and
 * AccessibilityPermissionChecker.isSystemSettingGranted. On some devices the app must also be the
 * default dialer. After each dialog or settings-page round, checkAllPermissionIsSuccess re-reads
 * the real state and either continues, offers a retry or fails. The only mutable state is
 * permissionFragment, the SpecialPermissionFragment whose result lambda is how settings pages and
 * the dialer request report back; it must be assigned before the jump methods run.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.RomPermissionManager2

import com.blankj.utilcode.util.Utils
import unnamed.AdPathResolver
import unnamed.EventTracker

/**
 * source is never read here except to forward it to SimplePermissionManager.show,
 * OVSpecialPermissionDialog.show and every EventTracker.track call.
 */
class OVPermissionImpl(
    val source: String = ""
) : ISettingPermission {

    /**
     * 都需要设置默认拨号器
     */
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Assigned in checkIsNeedSettingDefaultCall and requestSpecialAgain, and read by the jump
     * methods and removePermissionFragment. A new assignment overwrites the reference without
     * removing the fragment it held, and removal does not reset it to null.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Checks in a fixed order: the special grants, then every runtime permission, then the dialer
     * step. Each failing branch either ends with block(false) or opens one more dialog whose
     * outcome feeds the same block.
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (isAllSpecialPermissionAllow(activity)) {
            val permissionList = getPermissionList()
            if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
                //显示设置默认来电
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                val permissionList2 = getPermissionList()
                //检查是否有权限被永久拒绝
                for (list in permissionList2) {
                    // Each element is a whole permission group, passed as a list. The loop fails
                    // on the first group SimplePermissionManager.checkIsNeverAskAgain flags and
                    // skips the retry dialog entirely.
                    if (SimplePermissionManager.checkIsNeverAskAgain(list)) {
                        block.invoke(false)
                        ToastHelper.showSyncToast(getDeniedTips())
                        return
                    }
                }
                //不需要进入过度页面,直接失败回调
                if (!AdPathResolver.isAdAllowed() || AdPathResolver.shouldShowDeniedTips()) {
                    if (AdPathResolver.shouldShowDeniedTips()) {
                        ToastHelper.showSyncToast(getDeniedTips())
                    }
                    block.invoke(false)
                    return
                }
                //没有的话,弹出弹窗
                PermissionDisagreeTipsDialog(activity)
                    .also { dialog ->
                        val deSureButton = dialog.showAndGetBinding().confirmButton
                        // Confirming starts a new SimplePermissionManager request with the full
                        // lists. A grant goes on to the dialer step, and either kind of denial
                        // fails with no further retry.
                        deSureButton.setOnClickListener {
                            dialog.dismiss()
                            val simplePermissionManagerNew = SimplePermissionManager()
                            simplePermissionManagerNew.listener = (object : SimplePermissionManager.PermissionListener {
                                override fun grated() {
                                    //显示设置默认来电
                                    checkIsNeedSettingDefaultCall(activity, block)
                                }
                                override fun denied(deniedList: List<String>?) {
                                    block.invoke(false)
                                }
                                override fun forceDenied() {
                                    block.invoke(false)
                                }
                            })
                            simplePermissionManagerNew.show(
                                activity,
                                getPermissionList(),
                                getPermissionTipsList(),
                                source
                            )
                        }
                    }
            }
        } else {
            // Reached when a special grant is still missing; without ad permission there is no
            // second attempt.
            if (!AdPathResolver.isAdAllowed()) {
                block.invoke(false)
            } else {
                //显示一个弹窗提示没有授权
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        //重新申请一次系统权限
                        requestSpecialAgain(activity, block)
                    } else {
                        block.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * 检查所有的普通权限是否授权成功
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        // Returns false at the first denied permission in any group. With no groups at all it
        // returns true.
        permissionList.forEach {
            it.forEach { permission ->
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 检查是否需要设置默认拨号器
     */
    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // On API 31 and later every model goes through the dialer step. Below that, only models
        // matched by checkModelIsNeedDefaultCall do. For example, API 30 on an unlisted model
        // reports true at once.
        if (Build.VERSION.SDK_INT >= 31 || checkModelIsNeedDefaultCall()) {
            if (!SystemUtil.isDefaultDialer(activity)) {
                val fragmentManager = activity.supportFragmentManager
                // The callback acts only on request code 2345 and ignores other codes without
                // calling block. It removes the fragment first, then re-reads the dialer state
                // instead of trusting the returned result code.
                permissionFragment = SpecialPermissionFragment.showInstance(
                    fragmentManager,
                    true
                ) { requestCode, _, _ ->
                    if (requestCode == 2345) {
                        removePermissionFragment(activity)
                        val isDefault = SystemUtil.isDefaultDialer(activity)
                        if (!isDefault) {
                            ToastHelper.showSyncToast(StringDecoder.decode(""))
                        }
                        block.invoke(isDefault)
                    }
                }
            } else {
                block.invoke(true)
            }
        } else {
            block.invoke(true)
        }
    }

    /**
     * 机型是否需要弹出默认拨号
     */
    private fun checkModelIsNeedDefaultCall(): Boolean {
        // Needs both conditions: ads not allowed, and Build.MODEL exactly equal to one of the
        // needSettingDefaultCallModels entries, since contains compares whole strings.
        return !AdPathResolver.isAdAllowed() && needSettingDefaultCallModels.contains(Build.MODEL)
    }

    /**
     * 全部权限授权失败提示
     */
    private fun getDeniedTips(): String {
        return StringDecoder.decode("")
    }

    /**
     * 获取权限列表
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        // Builds three groups in this order. The second group gains a fourth entry on API 26 and
        // later, so the total is six or seven permissions. The list is rebuilt on each call.
        return arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ),
            mutableListOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ).also { list ->
                if (Build.VERSION.SDK_INT >= 26) {
                    list += StringDecoder.decode("")
                }
            },
            listOf(StringDecoder.decode(""))
        )
    }

    /**
     * 获取权限提示列表
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        // Holds three entries, the same count as the groups in getPermissionList.
        return arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    /**
     * Handles denial in the first runtime request. Without ad permission it fails with the toast.
     * Otherwise it moves on to the special grants, and any runtime permission still missing is
     * caught later when checkAllPermissionIsSuccess re-checks.
     */
    private fun handleDenied(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (!AdPathResolver.isAdAllowed()) {
            block.invoke(false)
            ToastHelper.showSyncToast(getDeniedTips())
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 特殊权限是否全部允许
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {

        //无障碍和悬浮窗权限
        if (!AccessibilityUtils.isFloatWindowGranted(activity)) {
            // The floating-window grant is checked first, and both grants must hold.
            return false
        }
        if (!AccessibilityPermissionChecker.isSystemSettingGranted(activity)) {
            return false
        }
        return true
    }

    /**
     * 跳转到悬浮窗页面
     */
    private fun jumpToFlowWindowPage() {
        // Plays the OPPO-specific audio guide on OPPO devices and the generic one elsewhere. It
        // then opens settings with permissionFragment as host, using the values 1 and 1; 1 is a
        // request code the result lambda in requestSpecialAgain reacts to.
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        if (RomUtils.isOppo()) {
            val appContx = Utils.getApp()
            XPlayer.play(appContx, R.raw.guide_permission_flow_oppo)
        } else {
            val appContx = Utils.getApp()
            XPlayer.play(appContx, R.raw.guide_permission_flow)
        }
        RomPermissionManager2.getInstance().openFragmentSettingPage(permissionFragment, 1, 1)
    }

    /**
     * 弹出系统设置页面
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        val appContx = Utils.getApp()
        XPlayer.play(appContx, R.raw.guide_permission_system_setting)
        // The value 31 passed here is the other request code that the result lambda in
        // requestSpecialAgain reacts to.
        RomPermissionManager2.getInstance().openFragmentSettingPage(permissionFragment, 31, 31)
    }

    /**
     * 移除权限页面
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        // Does nothing when permissionFragment is null. commitNow makes the removal take effect
        // before block runs, and AllowingStateLoss lets it commit even after the activity has
        // saved its state.
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        permissionFragment?.let { fragment ->
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 重新申请系统权限
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // 无障碍和悬浮窗权限
        if (!AccessibilityUtils.isFloatWindowGranted(activity) &&
            !AccessibilityPermissionChecker.isSystemSettingGranted(activity)
        ) {
            // Falls back to the dialog flow only when both special grants are missing. When just
            // one is missing, it jumps straight to that setting page below.
            requestSpecialPermission(activity, block)
            return
        }
        // Request codes 1 and 31 both re-run the full check when the user returns from settings;
        // any other code is ignored.
        val fragment = SpecialPermissionFragment().apply {
            result = { requestCode, _, _ ->
                when (requestCode) {
                    1 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    31 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                }
            }
        }
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(fragment, SpecialPermissionFragment::class.java.simpleName)
        // Commits synchronously so the fragment is attached before the jump methods pass it to
        // openFragmentSettingPage.
        fragmentTransaction.commitNowAllowingStateLoss()
        // Assigned before the jump so the jump methods read this fragment and not an older one.
        permissionFragment = fragment
        // Opens at most one page per round: the floating-window page first, and the system-setting
        // page only once the floating window is granted.
        if (!AccessibilityUtils.isFloatWindowGranted(activity)) {
            jumpToFlowWindowPage()
        } else if (!AccessibilityPermissionChecker.isSystemSettingGranted(activity)) {
            jumpToSystemSettingPage()
        }
    }

    /**
     * 特殊权限申请流程
     *
     * 已全部授权时继续检查普通权限和后续流程，否则展示权限引导弹窗
     *
     * @param activity 当前Activity，用于权限申请和结果处理
     * @param block 权限申请结果回调，参数为是否授权成功
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // 第一步：检查所有特殊权限是否已经授权
        if (isAllSpecialPermissionAllow(activity)) {
            // 如果所有特殊权限已授权，继续检查普通权限和后续流程
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // 如果有权限未授权，则展示自定义弹窗
            if (RomUtils.isOppo() && !AdPathResolver.isAdAllowed()) {
                // OPPO and vivo devices get their own dialogs only when ads are not allowed. Every
                // callback, grant or denial, re-runs checkAllPermissionIsSuccess, so the outcome
                // follows the real permission state and not which callback fired.
                AiXuanSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })

            } else if (RomUtils.isVivo() && !AdPathResolver.isAdAllowed()) {
                //北向
                BeiXiangSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })

            // 否则使用通用权限弹窗
            } else {
                // Every other case, including OPPO or vivo with ads allowed, uses the generic
                // dialog, which also receives source.
                OVSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    source,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
            }
        }
    }

    /**
     * Entry point. With everything granted it goes straight to the dialer step. With only the
     * special grants missing it goes to requestSpecialPermission. With any runtime permission
     * missing it first asks for all groups through SimplePermissionManager.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()

        // 检查是否所有必要权限都已授权
        // 如果普通权限和特殊权限都已授权，直接检查是否需要设置默认拨号器
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(activity)) {
            checkIsNeedSettingDefaultCall(activity, block)
        } else {
            // 如果普通权限已授权但特殊权限未授权，请求特殊权限
            if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
                requestSpecialPermission(activity, block)
            } else {
                // 初始化简单权限管理器
                val simplePermissionManager = SimplePermissionManager()
                // 设置权限监听回调
                simplePermissionManager.listener = (object :
                    SimplePermissionManager.PermissionListener {
                    // 当权限被强制拒绝时触发
                    override fun forceDenied() {
                        // Both a forced denial and a plain denial go through handleDenied, so they
                        // behave the same.
                        handleDenied(activity, block)
                    }

                    // 当权限被拒绝时触发
                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    // 当权限被授予时触发
                    override fun grated() {
                        // 所有普通权限已授予，继续检查特殊权限
                        if (isAllSpecialPermissionAllow(activity)) {
                            // After a grant the special grants are checked again, because a
                            // runtime grant does not cover them.
                            checkIsNeedSettingDefaultCall(activity, block)
                        } else {
                            // 请求系统特殊权限
                            requestSpecialPermission(activity, block)
                        }
                    }
                })

                // 显示简单的权限请求界面
                simplePermissionManager.show(activity, permissionList, permissionTipsList, source)
            }
        }
    }
}
