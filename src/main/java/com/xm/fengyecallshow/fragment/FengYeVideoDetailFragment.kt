/*
 * Shows a video detail page with apply buttons and one shared loading overlay. The base video
 * detail fragment calls the overrides to show and hide status messages. Three flags record which
 * caller put the overlay up, so each hide path only removes its own overlay. For example, if
 * showSettingStatus runs first and showStatus follows, showStatus does nothing, and only
 * hideLoading later hides the overlay.
 */
package com.xm.fengyecallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.ViewVisibilityHelper

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.quavafen.callshow.StringDecoder
import com.xm.fengyecallshow.databinding.FengyeFragmentVideoDetailBinding
import com.xm.fengyecallshow.dialog.FengYeSettingSuccessDialog
import com.obraren.tool.core.bus.EventBus

/**
 * A failed setting attempt does not reset these flags; only the matching hide path clears each
 * one.
 */
class FengYeVideoDetailFragment : BaseFakeVideoDetailFragment<ViewBinding>() {

    //设置动效是否在执行中
    private var isPendingSetting = false
    //提示是否应该被显示
    private var isPendingShowTip = false
    private var loadingViewHasShow = false


    /**
     * The empty listener makes the overlay consume taps, so touches never reach the buttons under
     * it.
     */
    override fun initView() {
        (binding as FengyeFragmentVideoDetailBinding).loadingView.setOnClickListener { }
        (binding as FengyeFragmentVideoDetailBinding).applyButton.setOnClickListener {
            applyTheme()
            // The analytics click is recorded after the action runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (binding as FengyeFragmentVideoDetailBinding).requestApplyButton.setOnClickListener {
            requestPermissionThenApply()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {

    }

    /**
     * Setting the flag here blocks showStatus from replacing this message, and only resetUi clears
     * it.
     */
    override fun setTitleText(tip: String) {
        EventBus.post(StringDecoder.decode(""), "")

        loadingViewHasShow = true
        (binding as FengyeFragmentVideoDetailBinding).loadingView.showLoading(tip)
    }

    override fun getContainerView(): ViewGroup? {
        return (binding as FengyeFragmentVideoDetailBinding).videoContainer

    }

    /**
     * The dialog is tagged with its class name in the child fragment manager.
     */
    override fun showVideoContent() {
        FengYeSettingSuccessDialog().show(childFragmentManager, "FengYeSettingSuccessDialog")
    }

    override fun resetUi() {
        EventBus.post(StringDecoder.decode(""), "")
        // The overlay is hidden only if setTitleText put it up.
        if(loadingViewHasShow){
            loadingViewHasShow = false
            ViewVisibilityHelper.gone((binding as FengyeFragmentVideoDetailBinding).loadingView)
        }
    }

    override fun hideLoading() {
        EventBus.post(StringDecoder.decode(""), "")
        // The overlay is hidden only while a setting is in progress, so a tip shown through
        // showStatus stays visible.
        if(isPendingSetting){
            isPendingSetting = false
            (binding as FengyeFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    /**
     * The tip argument is not shown; the overlay always shows the fixed setting label.
     */
    override fun showSettingStatus(tip: String) {
        EventBus.post(StringDecoder.decode(""), "")
        isPendingSetting = true
        (binding as FengyeFragmentVideoDetailBinding).loadingView.showLoading("来电秀设置中")
    }

    override fun showStatus(tip: String) {
        // A tip appears only when no setting is running and setTitleText has not shown the
        // overlay.
        if(!isPendingSetting && !loadingViewHasShow){
            isPendingShowTip = true
            (binding as FengyeFragmentVideoDetailBinding).loadingView.showLoading(tip)
        }
    }

    override fun refreshContent() {
        // Only a tip that showStatus put up is removed here.
        if(isPendingShowTip){
            isPendingShowTip = false
            (binding as FengyeFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    override fun getCoverImageView(): ImageView? {
        return (binding as FengyeFragmentVideoDetailBinding).ivCover
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FengyeFragmentVideoDetailBinding.inflate(inflater)
    }

}
