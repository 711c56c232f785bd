/*
 * A dialog fragment, anchored at the bottom, that walks the user through granting two permissions:
 * the system-setting permission and the floating-window permission. Each row shows its
 * permission's state. A granted row is disabled and loses its background, while a missing one
 * stays clickable. Tapping a row plays a voice guide and opens the matching settings page through
 * RomPermissionManager2, with request code 31 for the system setting or 1 for the floating window.
 * When that page returns RESULT_OK, onActivityResult stops toasts, re-reads both rows and calls
 * checkPermission, which notifies the callback and dismisses the dialog once both permissions are
 * granted.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.test.rommatch.util.ToastHelper

import com.blankj.utilcode.util.Utils

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    companion object {
        /**
         * The callback is assigned before the add transaction, so it is already set when
         * checkPermission runs. commitAllowingStateLoss lets the dialog be shown after the host
         * has saved its state without throwing, at the cost of the add possibly being lost. The
         * instance is returned so the caller can keep a reference.
         */
        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.callback = callback
            val beginTransaction = fragmentManager.beginTransaction()
            beginTransaction.add(dialog, StringDecoder.decode(""))
            beginTransaction.commitAllowingStateLoss()
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return dialog
        }
    }

    /**
     * The callback is held only in memory and not in the fragment arguments. A dialog recreated by
     * the FragmentManager therefore comes back with a null callback, and checkPermission then
     * dismisses without notifying anyone.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null
        get() {
            val caller = field
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return caller
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Bottom gravity is the value handed back to BaseFragmentDialog through this override.
     */
    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return Gravity.BOTTOM
    }

    /**
     * The click handlers are wired first, then changeUiState sets the starting look. This way, a
     * permission granted before the dialog opened already shows as done.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    /**
     * Both permissions are re-read on every call rather than cached, so the rows reflect changes
     * made while the settings page was open.
     */
    private fun changeUiState() {
        // 重新赋予一下状态
        if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            binding.tvSystemSetting.onState()
        } else {
            binding.tvSystemSetting.offState()
        }
        if (AccessibilityUtils.isFloatWindowGranted(requireContext())) {
            binding.tvFlowWindow.onState()
        } else {
            binding.tvFlowWindow.offState()
        }
        for (i in 0..9);
    }

    /**
     * Both permissions must be granted. If only one is, nothing happens and the dialog stays open
     * so the user can tap the other row. The dismissal allows state loss because this runs from
     * onActivityResult.
     */
    private fun checkPermission() {
        if (AccessibilityUtils.isFloatWindowGranted(requireContext()) && AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
        for (i in 0..9);
    }

    override fun initData() {

    }

    /*********************************** 开启系统权限 ****************************************/

    private fun jumpToSystemSettingPage() {
        // The system-setting voice guide plays on the application context. Then the settings page
        // is opened from this fragment with both arguments set to 31, the request code that
        // onActivityResult handles for this row.
        val app = Utils.getApp()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        XPlayer.play(app, R.raw.guide_permission_system_setting)
        RomPermissionManager2.getInstance().openFragmentSettingPage(this,
            31, 31)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }


    /*********************************** 开启悬浮权限 ****************************************/

    private fun jumpToFlowWindowPage() {
        // Oppo ROMs get their own floating-window guide clip and all other ROMs get the generic
        // one. Either way, the page is then opened with 1, the request code for this row.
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
            1, 1)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Only RESULT_OK triggers a refresh, and any other result leaves the rows unchanged. Codes 1
     * and 31 run the same steps. For example, if code 1 returns with the floating window granted
     * but the system setting still missing, that row flips to the granted look and the dialog
     * stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Any toasts still pending through ToastHelper are cleared before the rows are
                    // redrawn.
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
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }


    /**
     * The single-argument inflate is used, so the root view is inflated without the container and
     * without its layout params.
     */
    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): DialogAixuanSpecialPermissionBinding {
        val inflateBinding = DialogAixuanSpecialPermissionBinding.inflate(inflate)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return inflateBinding
    }


    /**
     * The row is disabled so a granted permission cannot be requested again. Its background is
     * cleared so it no longer looks like a button.
     */
    private fun TextView.onState() {
        isEnabled = false
        background = null
        setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The row is re-enabled with the button background and white text so it reads as an action
     * still to take.
     */
    private fun TextView.offState() {
        isEnabled = true
        setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }


}
