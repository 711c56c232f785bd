/*
 * Guides the user through granting two permissions, the floating-window one and the system-setting
 * one, which AccessibilityUtils and AccessibilityPermissionChecker check. On setup it records an
 * event, may open the floating-window page at once or arm a five-second auto jump, and paints each
 * permission row as granted or pending. Each jump plays a spoken guide and opens a settings page
 * with request code 1 or 31. onActivityResult repaints the rows and may re-arm the timer, then
 * reports onAllGrated and closes once both permissions are held. Closing by the icon, or by Back
 * when forced guidance is off, reports onDenied instead.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.test.rommatch.util.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdPathResolver
import com.blankj.utilcode.util.Utils
import unnamed.ErrorMessageBuilder
import unnamed.EventTracker

/**
 * source is passed as the last argument of the jump and settings-result events, so those events
 * carry which caller opened the dialog.
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Set by show before the dialog is added; if the dialog is built without it, every callback
     * call is skipped through the safe call.
     */
    var callback: PermissionSettingCallback? = null

    /**
     * Lets autoJump arm its timer at most once per instance. It is cleared only when a timer
     * actually starts, so the forced path in initView, which jumps straight away, leaves it set
     * for the return from the floating-window page.
     */
    private var isFirst = true

    /**
     * Set by either settings button; the delayed jump reads it on the main thread and does nothing
     * once the user has picked a page by hand.
     */
    @Volatile
    private var isClick = false

    companion object {
        /**
         * Attaches the callback before the add, and commits with commitAllowingStateLoss so the
         * add still goes through after the host has saved its state. The instance is returned so
         * the caller can keep a reference.
         */
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When both permissions are missing and forced guidance is on, the floating-window page
        // opens immediately. In every other case autoJump is called, and it does nothing unless
        // forced guidance is on.
        EventTracker.track(StringDecoder.decode(""))
        // 同时未开启
        if (!AccessibilityUtils.isFloatWindowGranted(requireContext()) &&
            !AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())
        ) {
            if (AdPathResolver.isForceGuide()) {
                jumpToFlowWindowPage()
            } else {
                autoJump()
            }
        } else {
            autoJump()
        }
        // 更改ui
        changeUiState()
        // Each button records its own event; the two settings buttons also set isClick so any
        // pending delayed jump is dropped.
        with(binding) {
            ivClose.setOnClickListener {
                // 关闭
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                callback?.onDenied()
                dismissAllowingStateLoss()
            }

            tvGoSetFlow.setOnClickListener {
                // 去设置浮窗页面
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                isClick = true
                jumpToFlowWindowPage()
            }
            tvGoSetSystem.setOnClickListener {
                // 去设置系统页面
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                isClick = true
                jumpToSystemSettingPage()
            }
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOvSpecialPermissionBinding {
        return DialogOvSpecialPermissionBinding.inflate(inflater)
    }

    /**
     * Back is handled here. With forced guidance off it reports onDenied, dismisses, and returns
     * false so the key is not consumed. With forced guidance on it returns true, swallowing Back
     * so the dialog stays. Other keys return false.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return if (!AdPathResolver.isForceGuide()) {
                        callback?.onDenied()
                        dismissAllowingStateLoss()
                        false
                    } else {
                        true
                    }
                }
                return false
            }
        })
    }

    /**
     * 延时自动跳转权限
     */
    private fun autoJump(isSettingBack: Boolean = false) {
        // Example: forced guidance on, first call, no tap within 5000 ms, and the floating window
        // still missing. The floating-window page opens, or the system-setting page if
        // isSettingBack is true. If only the system setting is missing, its page opens; with both
        // granted nothing happens.
        if (!AdPathResolver.isForceGuide()) {
            return
        }
        if (!isFirst) {
            return
        }
        isFirst = false
        // The wait runs in the fragment's lifecycleScope on the IO dispatcher, so it is cancelled
        // with that lifecycle. The checks and the page opening switch back to Main because they
        // touch the fragment.
        lifecycleScope.launch(Dispatchers.IO) {
            // 延迟5秒
            delay(5000L)
            withContext(Dispatchers.Main) {
                if (!isClick) {
                    // 打个点
                    EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                    if (!AccessibilityUtils.isFloatWindowGranted(requireContext())) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            jumpToFlowWindowPage()
                        }
                    } else {
                        if (!AccessibilityPermissionChecker.isSystemSettingGranted(
                                requireContext()
                            )
                        ) {
                            jumpToSystemSettingPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * 更改ui状态
     */
    private fun changeUiState() {
        // Each row follows its own permission. Granted disables the row's button, dims both labels
        // to 0.6 alpha and swaps its pair of indicator images. Missing re-enables the button at
        // full alpha. It runs on setup and after every handled settings result.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            binding.tvGoSetSystem.isEnabled = false
            binding.tvAllowSystem.alpha = 0.6f
            binding.tvAllowSystemZh.alpha = 0.6f
            ViewVisibilityHelper.show(binding.ivFirst)
            ViewVisibilityHelper.hide(binding.ivSecond)
        } else {
            binding.tvGoSetSystem.isEnabled = true
            binding.tvAllowSystem.alpha = 1f
            binding.tvAllowSystemZh.alpha = 1f
            ViewVisibilityHelper.hide(binding.ivFirst)
            ViewVisibilityHelper.show(binding.ivSecond)
        }

        if (AccessibilityUtils.isFloatWindowGranted(requireContext())) {
            binding.tvGoSetFlow.isEnabled = false
            binding.tvAllowFlow.alpha = 0.6f
            binding.tvAllowFlowZh.alpha = 0.6f
            ViewVisibilityHelper.show(binding.ivThird)
            ViewVisibilityHelper.hide(binding.ivFour)
        } else {
            binding.tvGoSetFlow.isEnabled = true
            binding.tvAllowFlow.alpha = 1f
            binding.tvAllowFlowZh.alpha = 1f
            ViewVisibilityHelper.hide(binding.ivThird)
            ViewVisibilityHelper.show(binding.ivFour)
        }
    }

    /**
     * Only with both permissions held does it report onAllGrated and dismiss; if either is missing
     * the dialog stays open and no callback fires.
     */
    private fun checkPermission() {
        if (AccessibilityUtils.isFloatWindowGranted(requireContext()) && AccessibilityPermissionChecker.isSystemSettingGranted(
                requireContext()
            )
        ) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 跳转至系统权限页
     */
    private fun jumpToSystemSettingPage() {
        // Records the jump with source, plays the system-setting guide, then opens the page with
        // 31, the request code onActivityResult matches for this page.
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        XPlayer.play(
            Utils.getApp(),
            R.raw.guide_permission_system_setting
        )
        RomPermissionManager2.getInstance()
            .openFragmentSettingPage(this, 31, 31)
    }

    /**
     * 跳转至浮窗权限页
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // OPPO devices get their own spoken floating-window guide and all others the generic one;
        // the 1 passed below is the request code onActivityResult matches for this page.
        if (RomUtils.isOppo()) {
            XPlayer.play(
                Utils.getApp(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.play(
                Utils.getApp(),
                R.raw.guide_permission_flow
            )
        }
        RomPermissionManager2.getInstance().openFragmentSettingPage(this,
            1,
            1)
    }

    /**
     * onAllGrated is only called from checkPermission; onDenied comes from the close icon or from
     * Back when forced guidance is off.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()

        fun onDenied()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 拼接回调信息，结果未使用
        ErrorMessageBuilder.create("").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Only RESULT_OK is handled; any other result code leaves the rows, the timer and the
        // callback untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Return from the floating-window page. autoJump(true) makes any delayed jump go to
            // the system-setting page, whichever permission is still missing, but it only arms if
            // no timer started earlier. The all-granted check comes last, after the repaint.
            if (requestCode == 1) {
                ToastHelper.stopToasts()
                if (AccessibilityUtils.isFloatWindowGranted(activity)) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                } else {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                }
                changeUiState()
                autoJump(true)
                checkPermission()
            } else if (requestCode == 31) {
                ToastHelper.stopToasts()
                if (AccessibilityPermissionChecker.isSystemSettingGranted(activity)) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                } else {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        source
                    )
                }
                changeUiState()
                checkPermission()
            }
        }
    }
}
