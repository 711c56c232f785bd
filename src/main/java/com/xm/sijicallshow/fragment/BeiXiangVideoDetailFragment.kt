/*
 * Video detail page for applying a theme. It has a gradient title, a status view and two buttons:
 * one applies the theme directly, the other asks for permission first, and both log the click.
 * Three flags coordinate the overridden status hooks. settingInProgress blocks plain tips while
 * the setting message shows. tipShownFromSetting lets refreshContent clear only a tip that
 * showStatus put up. successTipShown lets resetUi clear the success tip and also blocks later
 * plain tips. showVideoContent opens BeiXiangSettingSuccessDialog.
 */
package com.xm.sijicallshow.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.sijicallshow.databinding.BeixiangFragmentVideoDetailBinding
import com.xm.sijicallshow.dialog.BeiXiangSettingSuccessDialog

class BeiXiangVideoDetailFragment : BaseFakeVideoDetailFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private var settingInProgress = false

    private var tipShownFromSetting = false

    private var successTipShown = false

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return BeixiangFragmentVideoDetailBinding.inflate(inflater)
    }

    override fun initView() {
        (binding as BeixiangFragmentVideoDetailBinding).statusView.setOnClickListener(StatusViewClickListener.INSTANCE)

        val paint = (binding as BeixiangFragmentVideoDetailBinding).titleText.paint
        // Same gradient as the success dialog's title: its width is textSize times the character
        // count, and CLAMP keeps the end colour beyond that.
        val gradient = LinearGradient(
            0F,
            0F,
            paint.textSize * (binding as BeixiangFragmentVideoDetailBinding).titleText.text.length,
            0F,
            Color.parseColor("#CFFFC9"), Color.parseColor("#40FF8E"),
            Shader.TileMode.CLAMP
        )
        (binding as BeixiangFragmentVideoDetailBinding).titleText.paint.shader = gradient
        (binding as BeixiangFragmentVideoDetailBinding).titleText.invalidate()

        (binding as BeixiangFragmentVideoDetailBinding).primaryButton.setOnClickListener {
            applyTheme()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as BeixiangFragmentVideoDetailBinding).secondaryButton.setOnClickListener {
            requestPermissionThenApply()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {

    }

    override fun getCoverImageView(): ImageView? {
        return (binding as BeixiangFragmentVideoDetailBinding).coverImage
    }

    override fun getContainerView(): ViewGroup? {
        return (binding as BeixiangFragmentVideoDetailBinding).containerView
    }

    override fun setTitleText(tip: String) {
        // Setting the flag first lets resetUi know this tip is on screen and makes showStatus skip
        // later tips.
        successTipShown = true
        (binding as BeixiangFragmentVideoDetailBinding).statusView.showStatus(tip)
    }

    override fun showVideoContent() {
        BeiXiangSettingSuccessDialog().show(childFragmentManager, "BeiXiangSettingSuccessDialog")
    }

    override fun hideLoading() {
        // The status is cleared only if showSettingStatus put up the in-progress message;
        // otherwise any other tip stays.
        if (settingInProgress) {
            settingInProgress = false
            (binding as BeixiangFragmentVideoDetailBinding).statusView.clearStatus()
        }
    }

    override fun showStatus(tip: String) {
        // For example, after showSettingStatus sets settingInProgress to true, tips are dropped
        // until hideLoading resets the flag.
        if (!settingInProgress && !successTipShown) {
            tipShownFromSetting = true
            (binding as BeixiangFragmentVideoDetailBinding).statusView.showStatus(tip)
        }
    }

    override fun showSettingStatus(tip: String) {
        // Setting the flag before showing the message makes showStatus ignore tips until
        // hideLoading clears it.
        settingInProgress = true
        (binding as BeixiangFragmentVideoDetailBinding).statusView.showStatus("来电秀设置中...\n请稍后\uff5e")
    }

    override fun refreshContent() {
        // If showStatus put nothing up, a refresh leaves the status view untouched.
        if (tipShownFromSetting) {
            tipShownFromSetting = false
            (binding as BeixiangFragmentVideoDetailBinding).statusView.clearStatus()
        }
    }

    override fun resetUi() {
        // If no success tip is on screen, a reset leaves the status view untouched.
        if (successTipShown) {
            successTipShown = false
            (binding as BeixiangFragmentVideoDetailBinding).statusView.clearStatus()
        }
    }
}
