/*
 * Shows a centered list of the system-setting and float-window permissions, tells the user whether
 * each one is granted, and lets them open each settings page. changeUiState keeps one TextView per
 * row and restyles it through onState and offState. When the permission is granted, onState
 * disables the view and clears its background; when it is not, offState enables it with the
 * bg_fengye_btn background and white text. initView wires the three buttons and shows the state
 * once. The done button returns RESULT_OK to the fragment that started the screen through
 * newInstance.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFengyeSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 类描述：枫叶主题假权限列表弹窗
 */
class FengYePermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Returns the concrete binding. Because the base class is typed on ViewBinding, each access
     * below casts binding to DialogFengyeSpecialPermissionBinding.
     */
    override fun getBinding(inflater: LayoutInflater): DialogFengyeSpecialPermissionBinding {
        val viewBinding = DialogFengyeSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    /**
     * Uses base_dp_37 as the inset on both the left and the right, and zero at the top and bottom.
     */
    override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_37), 0
            , resources.getDimensionPixelOffset(R.dimen.base_dp_37), 0
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun initView() {
        (binding as DialogFengyeSpecialPermissionBinding).tvPermissionDesc.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogFengyeSpecialPermissionBinding).btnDone.setOnClickListener {
            // Setting the result before finishing lets the launching fragment see RESULT_OK under
            // its request code.
            setResult(Activity.RESULT_OK)
            finish()
        }

        (binding as DialogFengyeSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogFengyeSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Runs once during setup, so permissions that are already granted show their granted style
        // straight away.
        changeUiState()
    }

    override fun initData() {
        // Shows the video ringtone block only when the ringtone is enabled; nothing in this class
        // hides it when the ringtone is disabled.
        if (VideoRingtoneHelper.isRingtoneEnabled(this)) {
            ViewVisibilityHelper.show((binding as DialogFengyeSpecialPermissionBinding).layoutVideoRingtone)
        }
    }


    // 更新无障碍开启后的UI提示
    override fun changeUiState() {
        // Each call checks the grant again, and the same TextView is passed to onState or
        // offState, so its style always follows the latest result.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            onState((binding as DialogFengyeSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogFengyeSpecialPermissionBinding).tvSystemSetting)
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            onState((binding as DialogFengyeSpecialPermissionBinding).tvFlowWindow)
        } else {
            offState((binding as DialogFengyeSpecialPermissionBinding).tvFlowWindow)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Granted style: disabling the view means a click no longer opens the settings page. Its
     * background is cleared, and its text and color are set from decoded values.
     */
    private fun onState(view: TextView) {
        view.setEnabled(false)
        view.setText(StringDecoder.decode(""))
        view.setBackground(null)
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        for (i in 0 until 10) {
        }
    }

    /**
     * Not-granted style: re-enables the click, restores the themed button background and sets
     * white text. Together with the text it sets, this covers every property onState changes, so
     * the two methods can alternate on the same view.
     */
    private fun offState(view: TextView) {
        view.setEnabled(true)
        view.setBackgroundResource(R.drawable.bg_fengye_btn)
        view.setText(StringDecoder.decode(""))
        view.setTextColor(Color.WHITE)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object {
        /**
         * With a null fragment the launch is skipped. Otherwise the screen starts for a result
         * with the caller's requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    FengYePermissionListActivity::class.java
                ), requestCode
            )
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
