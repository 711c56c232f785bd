/*
 * Shows a centered permission-list dialog for the AiXiu layout that tracks two grants:
 * system-settings access and the floating window. newInstance starts it from a fragment for a
 * result. The base class gets the layout through getBinding, which inflates
 * DialogAixiuSpecialPermissionBinding, and every later access casts binding back to that type.
 * initView wires the buttons and calls changeUiState, which for each grant either shows the row's
 * action text or swaps it for a success icon, and pressing confirm returns RESULT_OK and closes
 * the screen.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

class AiXiuPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Launches through the fragment so the result comes back to that fragment's
         * onActivityResult under requestCode; a null fragment starts nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.run {
                val intent = Intent(requireContext(), AiXiuPermissionListActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Returns the concrete binding typed as ViewBinding; every cast elsewhere in this class
     * depends on this method returning DialogAixiuSpecialPermissionBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initData() {
        // The video-ringtone row is only ever made visible here; when it is unsupported, its
        // visibility is left as the layout defines it.
        if (VideoRingtoneHelper.isSupported(this)) {
            ViewVisibilityHelper.show((binding as DialogAixiuSpecialPermissionBinding).llVideoRingtone)
        }
    }

    /**
     * Builds the title from the app name placed between two decoded text pieces, attaches the
     * three click handlers, then runs changeUiState once so the rows match the current grants when
     * the dialog first appears.
     */
    override fun initView() {
        (binding as DialogAixiuSpecialPermissionBinding).tvTitle.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogAixiuSpecialPermissionBinding).btnConfirm.setOnClickListener {
            // The result is set before finish so that it is the one delivered back to the caller;
            // the tracking call runs afterwards and still receives the clicked view.
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            // jumpToSystemSettingPage and jumpToFlowWindowPage come from the base class; these
            // handlers only forward the tap and report it to the Sensors analytics helper.
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        changeUiState()
    }

    override fun getPadding(): Rect {
        // The same dimension is used on the left and right, with zero at the top and bottom. For
        // example, if base_dp_32 resolves to 96px, the rect is (96, 0, 96, 0).
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_32)

        for (i in 0..9) {
        }
        return Rect(padding, 0, padding, 0)
    }

    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // CENTER places this dialog mid-screen, unlike the bottom-anchored AiXuan variant.
        return Gravity.CENTER
    }

    /**
     * Each grant is checked independently on every call, so a row returns to its action text if
     * its permission is revoked. Because this is an override, the base class can also call it to
     * refresh the rows.
     */
    override fun changeUiState() {

        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            onState(
                (binding as DialogAixiuSpecialPermissionBinding).tvSystemSetting,
                (binding as DialogAixiuSpecialPermissionBinding).ivSystemSettingSucceed
            )
        } else {
            offState(
                (binding as DialogAixiuSpecialPermissionBinding).tvSystemSetting,
                (binding as DialogAixiuSpecialPermissionBinding).ivSystemSettingSucceed
            )
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            onState(
                (binding as DialogAixiuSpecialPermissionBinding).tvFlowWindow,
                (binding as DialogAixiuSpecialPermissionBinding).ivFlowWindowSucceed
            )
        } else {
            offState(
                (binding as DialogAixiuSpecialPermissionBinding).tvFlowWindow,
                (binding as DialogAixiuSpecialPermissionBinding).ivFlowWindowSucceed
            )
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * For a granted row, hides the action text and shows the success icon; offState is the exact
     * inverse, so repeating either call leaves the same result.
     */
    private fun onState(tvSetting: TextView, ivSucceed: ImageView) {

        ViewVisibilityHelper.hide(tvSetting)
        ViewVisibilityHelper.show(ivSucceed)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun offState(tvSetting: TextView, ivSucceed: ImageView) {

        ViewVisibilityHelper.show(tvSetting)
        ViewVisibilityHelper.hide(ivSucceed)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Protected and returning the concrete type, so callers that need typed fields can use it
     * without a cast.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        val binding = DialogAixiuSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }
}
