/*
 * Shows a centered dialog-style activity whose two buttons are styled by whether the
 * system-setting and floating-window permissions are granted. A fragment launches it for a result
 * through newInstance, and getBinding, getGravity and getPadding supply the base activity with a
 * DialogSijiSpecialPermissionBinding, centered placement and side padding. initView attaches the
 * click handlers and ends with changeUiState, which checks both permissions and switches each
 * button between an enabled and a disabled look. Unlike initView in
 * QingKongPermissionListActivity, this one sets no title text, so the title is whatever the layout
 * holds.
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

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class SiJiPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Launches for a result under requestCode; a null fragment launches nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), SiJiPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Not-granted state: the button stays enabled on the shape_corn25_008cff background with white
     * text, so the user can tap it to grant the permission.
     */
    private fun offState(textView: TextView) {
        textView.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.shape_corn25_008cff)
            setTextColor(Color.WHITE)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Granted state: the button is disabled with no background, so a granted permission cannot be
     * requested again; parseColor throws if the decoded color string is invalid.
     */
    private fun onState(textView: TextView) {
        textView.apply {
            isEnabled = false
            background = null
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Each button is handled on its own: for example, if the floating-window permission is granted
     * but the system-setting one is not, only flowWindowButton is disabled.
     */
    override fun changeUiState() {
        with(binding as DialogSijiSpecialPermissionBinding) {
            if (AccessibilityPermissionChecker.isSystemSettingGranted(this@SiJiPermissionListActivity)) {
                onState(settingButton)
            } else {
                offState(settingButton)
            }

            if (AccessibilityUtils.isFloatWindowGranted(this@SiJiPermissionListActivity)) {
                onState(flowWindowButton)
            } else {
                offState(flowWindowButton)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The later casts in initView, initData and changeUiState depend on this exact binding type
     * being returned.
     */
    override fun getBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        val dialogBinding = DialogSijiSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return dialogBinding
    }

    override fun getPadding(): Rect {
        // The same offset goes on the left and right edges, with no vertical padding.
        val offset = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        val rect = Rect(offset, 0, offset, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }

    override fun initData() {
        // When video ringtones are disabled, the container is left as the layout declares it.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            ViewVisibilityHelper.show((binding as DialogSijiSpecialPermissionBinding).container)
        }
    }

    override fun getGravity(): Int {
        for (i in 0 until 10) {
        }
        return Gravity.CENTER
    }

    override fun initView() {
        with(binding as DialogSijiSpecialPermissionBinding) {

            cancelButton.setOnClickListener {
                // Cancel still reports RESULT_OK before finishing.
                setResult(RESULT_OK)
                finish()
            }

            settingButton.setOnClickListener {
                jumpToSystemSettingPage()
            }

            flowWindowButton.setOnClickListener {
                jumpToFlowWindowPage()
            }

            // Runs after the listeners are set, so the first render already reflects the current
            // grants.
            changeUiState()
        }
    }

}
