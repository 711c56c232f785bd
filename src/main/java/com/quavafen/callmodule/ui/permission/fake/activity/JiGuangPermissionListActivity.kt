/*
 * Shows a centered, dialog-like screen listing two special permissions, system-setting
 * modification and floating window, and returns RESULT_OK to the starting fragment when Done is
 * tapped. getBinding inflates the layout, and initView wires one click per row to the matching
 * settings jump before calling changeUiState. changeUiState reads both grants and swaps each row
 * between its action text and a granted-state icon. Because the generic parameter is plain
 * ViewBinding, every access casts binding to DialogJiguangSpecialPermissionBinding, so those casts
 * must change together with the type inflated in inflateBinding.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogJiguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class JiGuangPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Launches through the fragment so the result returns to that fragment's onActivityResult
         * with requestCode; a null fragment starts nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.run {
                startActivityForResult(Intent(
                    requireContext(),
                    JiGuangPermissionListActivity::class.java
                ), requestCode)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return Gravity.CENTER
    }

    /**
     * Insets the content by base_dp_50 on the left and right only, with zero top and bottom;
     * getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    protected override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_50),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_50),
            0
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return rect
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against a container
     * here.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogJiguangSpecialPermissionBinding {
        val viewBinding = DialogJiguangSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return viewBinding
    }

    /**
     * The video-ringtone row is only ever shown here, never hidden, so when the feature is off it
     * keeps whatever visibility the layout declares.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isEnabled(this)) {
            (binding as DialogJiguangSpecialPermissionBinding).llVideoRingtone.show()
        }
    }

    /**
     * The description wraps the app name reported by AppUtils between two decoded strings.
     */
    override fun initView() {
        (binding as DialogJiguangSpecialPermissionBinding).tvDescription.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogJiguangSpecialPermissionBinding).btnDone.setOnClickListener {
            // RESULT_OK is sent whether or not either permission was granted, so the caller has to
            // check the grants itself.
            setResult(RESULT_OK)
            finish()
        }

        (binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs after the listeners are set so the first frame already reflects the current grants.
        changeUiState()
    }

    override fun changeUiState() {
        // Each branch sets both views explicitly, so running this again after a grant changes
        // flips the row back correctly.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            (binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting.hide()
            (binding as DialogJiguangSpecialPermissionBinding).ivSystemSettingState.show()
        } else {
            (binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting.show()
            (binding as DialogJiguangSpecialPermissionBinding).ivSystemSettingState.hide()
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            (binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow.hide()
            (binding as DialogJiguangSpecialPermissionBinding).ivFlowWindowState.show()
        } else {
            (binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow.show()
            (binding as DialogJiguangSpecialPermissionBinding).ivFlowWindowState.hide()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
