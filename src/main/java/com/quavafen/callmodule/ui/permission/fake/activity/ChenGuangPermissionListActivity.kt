/*
 * Shows a bottom-docked permission-guide sheet on top of BaseFakePermissionListActivity, which
 * handles window setup, the settings-page jumps and the return handling. A fragment launches it
 * for a result through newInstance. initData picks one of two background images and hides the
 * video ringtone row when that feature is on. initView wires the close button and the two
 * permission buttons, then calls changeUiState, which the base class also calls after each
 * RESULT_OK return from a settings page. Buttons switch both ways here: granted ones are disabled
 * and lose their background, while ungranted ones are re-enabled with the button drawable.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.hide
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChenguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class ChenGuangPermissionListActivity : BaseFakePermissionListActivity<DialogChenguangSpecialPermissionBinding>() {

    companion object {

        /**
         * 启动
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {

            // With a null fragment no activity is started. The result returns to the fragment with
            // the given requestCode.
            if (fragment != null) {
                val intent = Intent(fragment.requireContext(), ChenGuangPermissionListActivity::class.java)
                fragment.startActivityForResult(intent, requestCode)
            }

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Replaces the base default of CENTER, so configWindow docks the window at the bottom. Width
     * and height keep the base defaults.
     */
    override fun getGravity(): Int {

        for (i in 0 until 10) {
        }
        return Gravity.BOTTOM
    }

    override fun getBinding(inflater: LayoutInflater): DialogChenguangSpecialPermissionBinding {
        return DialogChenguangSpecialPermissionBinding.inflate(inflater).also {

            for (i in 0 until 10) {
            }
        }
    }

    /**
     * With the feature on, the video ringtone row is hidden and the first background is shown.
     * With it off, the row stays and the second background is used.
     */
    override fun initData() {

        // 是否开启视频来电秀
        if (VideoRingtoneHelper.isEnabled(this)) {
            binding.llVideoRingtone.hide()
            binding.ivPermissionBg.setImageResource(R.mipmap.bg_chenguang_permission_one)
        } else {
            binding.ivPermissionBg.setImageResource(R.mipmap.bg_chenguang_permission_two)
        }
    }

    /**
     * changeUiState runs here so the buttons show the current grants before any trip to the
     * settings pages.
     */
    override fun initView() {

        binding.btnClose.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // 初始化界面开关效果
        changeUiState()
    }

    /**
     * 改变界面状态
     */
    override fun changeUiState() {
        // Each button is set on every call, so a permission revoked between checks turns its
        // button back on.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            binding.tvSystemSetting.onState()
        } else {
            binding.tvSystemSetting.offState()
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            binding.tvFlowWindow.onState()
        } else {
            binding.tvFlowWindow.offState()
        }

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Disabling the view stops a second jump to a settings page for a permission that is already
     * granted.
     */
    private fun TextView.onState() {
        isEnabled = false
        background = null
        setTextColor(Color.parseColor(StringDecoder.decode("")))

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun TextView.offState() {
        isEnabled = true
        setBackgroundResource(R.drawable.bg_chenguang_permission_btn)
        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        setTextColor(-0x1)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
