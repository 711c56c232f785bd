/*
 * Shows a non-cancelable success dialog with a text message and a banner ad at the bottom, and
 * reports the user's confirmation through block. onCreate sets the text, starts the ad load and
 * records a show event chosen by type and isFromNewUser. Clicking the wallpaper view records a
 * click when type is 7, calls block(true) and dismisses. The ad worker is created in loadAd, shown
 * from its loaded callback and destroyed when the dialog detaches from the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdLoader
import unnamed.AdStatus
import unnamed.EventTracker

/**
 * Description：设置成功弹窗，底部展示横幅广告
 */
class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (success: Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Assigned in loadAd and read inside the listener callbacks; it stays null if loadAd never
     * ran, in which case the destroy call on detach does nothing.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd(){
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.bannerContainer
        mAdWorker = AdLoader.create(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdLoadListener() {
                override fun onAdLoaded() {
                    // The loaded callback can arrive after the host activity is gone, so it
                    // returns before touching any views.
                    if (activity.isDestroyed) {
                        return
                    }
                    // The container becomes visible before the readiness check, so it stays
                    // visible even when that check stops the ad from being shown.
                    binding.bannerContainer.visibility = View.VISIBLE
                    mAdWorker?.let {
                        if (AdStatus.isReady() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    // Closing the ad hides the banner area again.
                    ViewVisibilityHelper.hide(binding.bannerContainer)
                }
            })

        mAdWorker?.let {
            // The load is only requested when AdStatus.isReady() is true; otherwise no callback
            // fires and the container keeps its layout visibility.
            if (AdStatus.isReady()) {
                it.load()
            }
        }

    }


    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.wallpaperView.setWallpaperOk()
        binding.wallpaperView.setOnClickListener {
            if(type == 7){
                EventTracker.trackThirdClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // This is the only dismiss path defined in this class, and block always receives true
            // here.
            block.invoke(true)
            dismiss()
        }
        binding.wallpaperView.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        binding.contentView.setText(content)
        loadAd()
        // Type 7 and type 3 each record a show event, and for type 3 the event depends on
        // isFromNewUser; any other type records nothing.
        when(type){
            7 -> EventTracker.trackThirdShow(StringDecoder.decode(""))
            3 -> {
                if(isFromNewUser){
                    EventTracker.trackThirdShow(StringDecoder.decode(""))
                }else{
                    EventTracker.trackThirdShow(StringDecoder.decode(""))
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }
}
