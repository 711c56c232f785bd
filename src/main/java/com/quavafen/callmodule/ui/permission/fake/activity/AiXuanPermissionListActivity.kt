/*
 * Shows a bottom-anchored permission-list dialog for the AiXuan layout that tracks system-settings
 * access and the floating-window grant. newInstance starts it for a result, getBinding supplies
 * DialogAixuanSpecialPermissionBinding, initView wires confirm and the two action buttons, and
 * changeUiState restyles each button according to its grant. Here the action TextView itself is
 * the status indicator: a granted row becomes a disabled label with no background rather than
 * being swapped for an icon.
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
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

// 特殊权限列表弹窗
class AiXuanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Nothing launches when fragment is null; otherwise the result returns to that fragment's
         * onActivityResult under requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.run {
                val intent = Intent(requireContext(), AiXuanPermissionListActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * The base class keeps this as ViewBinding, so each member below casts back to
     * DialogAixuanSpecialPermissionBinding; that cast holds only while this method returns that
     * class.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initData() {
        // Only shows the video-ringtone row; on unsupported devices the row keeps the layout's own
        // visibility.
        if (VideoRingtoneHelper.isSupported(this)) {
            ViewVisibilityHelper.show((binding as DialogAixuanSpecialPermissionBinding).llVideoRingtone)
        }
    }

    /**
     * Unlike the AiXiu variant, no title is set and padding is not overridden, so the base class's
     * value applies. changeUiState runs last so that the button styles match the grants on first
     * display.
     */
    override fun initView() {

        (binding as DialogAixuanSpecialPermissionBinding).btnConfirm.setOnClickListener {
            // setResult comes before finish so RESULT_OK is what the caller receives.
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        changeUiState()
    }

    override fun getGravity(): Int {
        for (i in 0..9) {
        }
        // BOTTOM anchors the dialog to the bottom edge of the screen.
        return Gravity.BOTTOM
    }

    /**
     * Both checks run on every call and each button is restyled either way, so a revoked
     * permission re-enables its button.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).tvSystemSetting)
        }
        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).tvFlowWindow)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).tvFlowWindow)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Disabling the view stops its click listener from firing, so a granted row cannot reopen its
     * settings page. Color.parseColor throws IllegalArgumentException if the decoded text is not a
     * valid color string.
     */
    private fun onState(tvSetting: TextView) {
        tvSetting.isEnabled = false
        tvSetting.background = null
        tvSetting.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Reverses onState: it re-enables clicks, restores the drawable background and sets the text
     * to white.
     */
    private fun offState(tvSetting: TextView) {
        tvSetting.isEnabled = true
        tvSetting.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        tvSetting.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the concrete binding so that getBinding can hand it to the base class as
     * ViewBinding.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        val binding = DialogAixuanSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }
}
