/*
 * Shows a dialog-style activity that guides the user through granting two permissions: the
 * system-setting one and the floating-window one. A fragment starts it for a result through
 * newInstance. initView sizes the window, wires the close, system-setting and floating-window
 * buttons, and calls changeUiState to disable buttons whose permission is already granted. Each
 * jump method plays a guide audio and opens a settings page with request code 31 or 1.
 * onActivityResult matches those codes, refreshes the buttons and runs checkPermission, which
 * finishes with RESULT_OK once enough is granted. Closing, back and a completed check all return
 * RESULT_OK, so the caller cannot tell them apart by result code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.gone
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.test.rommatch.util.ToastHelper
import com.obraren.tool.base.activity.AbstractActivity
import com.blankj.utilcode.util.Utils

class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {

    companion object {

        /**
         * 启动
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {

            // With a null fragment nothing is launched. Otherwise the result is delivered to that
            // fragment's onActivityResult with the given requestCode, not to its host activity.
            if (fragment != null) {
                val intent = Intent(fragment.requireContext(), AixinPermissionListActivity::class.java)
                fragment.startActivityForResult(intent, requestCode)
            }

            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * The row collapses when VideoRingtoneHelper reports the feature off. checkPermission reads
     * the same flag to decide whether the floating-window permission is still needed.
     */
    override fun initData() {

        // 是否开启视频来电秀
        if (!VideoRingtoneHelper.isEnabled(this)) {
            binding.llVideoRingtone.gone()
        }
    }

    /**
     * changeUiState runs last so the buttons already reflect permissions granted before the page
     * opened.
     */
    override fun initView() {

        configWindow()

        binding.btnClose.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btnSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.btnFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // 初始化界面开关效果
        changeUiState()
    }

    /**
     * 页面初始化
     */
    private fun configWindow() {
        val window = window

        // 24dp left and right padding on the decor view leaves a margin on each side of the
        // full-width window, so it reads as a dialog.
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0
        )

        // Edits to the attributes object only take effect once it is assigned back to
        // window.attributes, which the run block does.
        window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }.run {
            window.attributes = this
        }

        // FLAG_NOT_TOUCH_MODAL passes touches outside this window's area to the windows behind it
        // instead of consuming them.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        for (i in 0 until 10) {
        }
    }

    /**
     * 改变界面状态
     */
    private fun changeUiState() {
        // This only ever disables buttons. A button disabled here stays disabled even if the
        // permission is later revoked, because no branch re-enables it.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            binding.btnSystemSetting.text = StringDecoder.decode("")
            binding.btnSystemSetting.isEnabled = false
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            binding.btnFlowWindow.text = StringDecoder.decode("")
            binding.btnFlowWindow.isEnabled = false
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 权限校验
     */
    private fun checkPermission() {
        // Finishes with RESULT_OK only when the system-setting permission is granted and either
        // the video ringtone feature is on or the floating-window permission is granted. For
        // example, with system setting granted, the feature off and no floating window, it returns
        // and the page stays open. Without the system-setting permission nothing happens at all.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {

            if (VideoRingtoneHelper.isEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (AccessibilityUtils.isFloatWindowGranted(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }
        }

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 跳转系统权限设置界面
     */
    private fun jumpToSystemSettingPage() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        XPlayer.play(Utils.getApp(), R.raw.guide_permission_system_setting)
        // 31 is the request code that onActivityResult matches to refresh the buttons after the
        // user comes back.
        RomPermissionManager2.getInstance().openSettingPage(
            this, 31, 31
        )

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 跳转到浮窗设置页面
     */
    private fun jumpToFlowWindowPage() {
        // OPPO devices get their own guide audio. Both branches then open the same settings page
        // with request code 1.
        if (RomUtils.isOppo()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(Utils.getApp(), R.raw.guide_permission_flow_oppo)
        } else {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(Utils.getApp(), R.raw.guide_permission_flow)
        }
        RomPermissionManager2.getInstance().openSettingPage(
            this, 1, 1
        )

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        return ActivityAixinPermissionListBinding.inflate(inflater).also {

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Only RESULT_OK returns for codes 1 and 31 do anything; any other code or result leaves the
     * page unchanged. changeUiState runs before checkPermission so the buttons are current if the
     * page stays open.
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

                else -> {
                }
            }
        }

        for (i in 0 until 10) {
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // RESULT_OK is set before super so a back press hands the caller the same result as the
        // close button.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
