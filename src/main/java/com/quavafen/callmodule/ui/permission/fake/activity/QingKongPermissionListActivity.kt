/*
 * Shows a centered dialog-style activity with two buttons, one for the system-setting permission
 * and one for the floating-window permission, each styled by whether that permission is already
 * granted. A fragment starts it for a result through newInstance. The base activity gets its
 * binding, gravity and padding from the hooks here. initView wires the clicks and then calls
 * changeUiState so both buttons start in the right state. Every hook casts the shared binding to
 * DialogQingkongSpecialPermissionBinding, which only holds because getBinding returns that type.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import androidx.viewbinding.ViewBinding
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
import com.quavafen.callmodule.databinding.DialogQingkongSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class QingKongPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {

        /**
         * Starts the activity with the given request code so the fragment gets the result; with a
         * null fragment nothing is launched.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), QingKongPermissionListActivity::class.java),
                    requestCode
                )
            }
            for (i in 0 until 10) {
            }
        }
    }

    /**
     * Not-granted look: the button stays clickable, with a filled background and white text.
     */
    private fun offState(textView: TextView) {
        textView.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_qingkong_permission_btn)
            setTextColor(Color.WHITE)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Granted look: the button is disabled and loses its background, so it no longer takes taps;
     * Color.parseColor throws IllegalArgumentException if the decoded value is not a color string
     * it accepts.
     */
    private fun onState(textView: TextView) {
        textView.apply {
            isEnabled = false
            background = null
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Both permissions are read fresh on each call, so calling it again after the user comes back
     * from a settings page brings the buttons up to date.
     */
    override fun changeUiState() {
        with(binding as DialogQingkongSpecialPermissionBinding) {
            if (AccessibilityPermissionChecker.isSystemSettingGranted(this@QingKongPermissionListActivity)) {
                onState(settingButton)
            } else {
                offState(settingButton)
            }

            if (AccessibilityUtils.isFloatWindowGranted(this@QingKongPermissionListActivity)) {
                onState(flowWindowButton)
            } else {
                offState(flowWindowButton)
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun getBinding(inflater: LayoutInflater): DialogQingkongSpecialPermissionBinding {
        val dialogBinding = DialogQingkongSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return dialogBinding
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // Padding is horizontal only: the same dimension on the left and right, and zero on the
        // top and bottom.
        val offset = resources.getDimensionPixelOffset(R.dimen.base_dp_35)
        val rect = Rect(offset, 0, offset, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }

    override fun initData() {
        // The container is only ever shown here, never hidden, so with video ringtones disabled it
        // keeps whatever visibility the layout gives it.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            ViewVisibilityHelper.show((binding as DialogQingkongSpecialPermissionBinding).container)
        }
    }

    override fun initView() {
        with(binding as DialogQingkongSpecialPermissionBinding) {

            // The title is the app name with a decoded string on each side.
            titleText.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            // Closing reports RESULT_OK to the caller whatever state the permissions are in.
            cancelButton.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }

            // These handlers only fire while a button is in its enabled, not-granted state,
            // because onState disables it.
            settingButton.setOnClickListener {
                jumpToSystemSettingPage()
            }

            flowWindowButton.setOnClickListener {
                jumpToFlowWindowPage()
            }

            changeUiState()
        }
    }
}
