/*
 * Shared base for permission dialogs that differ only in layout. It holds the callback, opens the
 * system-setting and floating-window settings pages with voice guides, and reacts to their
 * results. On RESULT_OK for request code 1 or 31, it stops toasts, asks the subclass to redraw
 * through changeUiState, then runs checkPermission. Subclasses supply the binding and
 * changeUiState, and the jump methods are protected for their use.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.test.rommatch.util.RomPermissionManager2
import com.test.rommatch.util.ToastHelper

import com.blankj.utilcode.util.Utils

abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {


    /**
     * Kept only in memory, so a dialog recreated after state restoration has a null callback.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    /**
     * Called after each RESULT_OK and before checkPermission, so an implementation must re-read
     * permission state itself rather than rely on cached values.
     */
    abstract fun changeUiState()

    /**
     * Notifies and dismisses only when both permissions are granted. Otherwise the dialog stays
     * open.
     */
    protected fun checkPermission() {
        if (AccessibilityUtils.isFloatWindowGranted(requireContext()) && AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /*********************************** 开启系统权限 ****************************************/

    protected fun jumpToSystemSettingPage() {
        // Plays the system-setting guide, then opens the page with request code 31, which
        // onActivityResult handles.
        val app = Utils.getApp()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        XPlayer.play(app, R.raw.guide_permission_system_setting)
        RomPermissionManager2.getInstance().openFragmentSettingPage(this,
            31,
            31)
    }


    /*********************************** 开启悬浮权限 ****************************************/

    protected fun jumpToFlowWindowPage() {
        // Oppo ROMs get a dedicated clip and others the generic one. The page is then opened with
        // request code 1.
        val app = Utils.getApp()
        if (RomUtils.isOppo()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            XPlayer.play(app, R.raw.guide_permission_flow_oppo)
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            XPlayer.play(app, R.raw.guide_permission_flow)
        }
        RomPermissionManager2.getInstance().openFragmentSettingPage(this,
            1,
            1)
    }

    /**
     * changeUiState runs before checkPermission, so when not everything is granted yet, the rows
     * are already current while the dialog stays open. Non-OK results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastHelper.stopToasts()
                    changeUiState()
                    checkPermission()
                }
                31 -> {
                    ToastHelper.stopToasts()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }
}
