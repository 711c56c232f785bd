/*
 * Drives the tipView banner on a video detail page through three flags: setting in progress,
 * silent incoming title, and plain tip. Each show callback sets its flag and shows text. Each
 * matching hide callback clears the banner only if its own flag is set, so clearing one state does
 * not wipe another state's text. Plain tips are shown only when neither of the other two states is
 * active. showVideoContent opens a success dialog, and the two buttons call applyTheme and
 * requestPermissionThenApply.
 */
package com.xm.sijicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.sijicallshow.databinding.SijiFragmentVideoDetailBinding
import com.xm.sijicallshow.dialog.SiJiSettingSuccessDialog

class SiJiVideoDetailFragment : BaseFakeVideoDetailFragment<SijiFragmentVideoDetailBinding>() {

    companion object{
        const val INITIAL_VALUE = 0
    }

    //正在设置弹窗
    private var isSettingView = false
    /**
     * Set by setTitleText and cleared by resetUi.
     */
    private var isSilentIncoming = false
    //普通提示，仅在没有其他提示时显示
    private var isTipShowing = false

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): SijiFragmentVideoDetailBinding {
       return SijiFragmentVideoDetailBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        binding.tipView.setOnClickListener(TipClickListener.INSTANCE)
        binding.applyButton.setOnClickListener {
            applyTheme()
        }

        binding.permissionButton.setOnClickListener {
            requestPermissionThenApply()
        }
    }

    override fun getCoverImageView(): ImageView? {
        return binding.ivCover
    }

    override fun getContainerView(): ViewGroup? {
        return binding.videoContainer
    }

    override fun showVideoContent() {
        SiJiSettingSuccessDialog().show(childFragmentManager, "SiJiSettingSuccessDialog")
    }

    override fun setTitleText(tip: String) {
        isSilentIncoming = true
        binding.tipView.showStatus(tip)
    }

    override fun hideLoading() {
        if (isSettingView){
            isSettingView = false
            binding.tipView.clearStatus()
        }
    }

    override fun resetUi() {

        if (isSilentIncoming) {
            isSilentIncoming  = false
            binding.tipView.clearStatus()
        }
    }

    override fun showSettingStatus(tip: String) {
        isSettingView = true
        // The tip argument is ignored; fixed text is shown instead.
        binding.tipView.showStatus("来电秀设置中...\n请稍后～")
    }

    override fun showStatus(tip: String) {
        // Example: after showSettingStatus and before hideLoading, a call to showStatus changes
        // nothing and leaves isTipShowing false.
        if (!isSettingView && !isSilentIncoming) {
            isTipShowing = true
            binding.tipView.showStatus(tip)
        }
    }

    override fun refreshContent() {
        if (isTipShowing) {
            isTipShowing = false
            binding.tipView.clearStatus()
        }
    }
}
