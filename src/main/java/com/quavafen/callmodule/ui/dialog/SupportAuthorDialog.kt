/*
 * Offers a rewarded video and reports the outcome through block as true or false. onCreate
 * preloads the video only when both SettingsStore flags are false, then records a window_show
 * event with Sensors Analytics. The load can finish before or after the user taps, so isClick and
 * isLoadFailed record each side and whichever event comes second triggers the show or the failure.
 * Closing the ad reports true, a failed load or show after the tap reports false, and with either
 * flag set a tap reports true without any ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import callshow.common.view.RewardVideoAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.SettingsStore

/**
 * Description：激励视频去支持作者
 */
class SupportAuthorDialog(val activity: Activity, val block: (success: Boolean) -> Unit) :
    BindingDialog<DialogSupportAuthorBinding>(activity) {

    private var mAdWorker: AdWorker? = null
    /**
     * Set by a load failure or a show failure, so that a later tap fails at once instead of
     * waiting for a callback.
     */
    private var isLoadFailed = false
    /**
     * Becomes true on the first tap of the video button; before that, a loaded ad is held and not
     * shown.
     */
    private var isClick = false
    /**
     * Created when the video starts showing and dismissed when the video closes.
     */
    private var newAdTipView: RewardVideoAdTipView? = null

    /**
     * Every outcome passes through here, so block is invoked before the dialog closes.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess)
        dismiss()
    }

    private fun loadVideoAd() {
        // This is the same condition that showVideoAd checks, so no worker is created on the path
        // where a tap counts as success without an ad.
        if (SettingsStore.getAllowed().not() && SettingsStore.getCachedFlag().not()) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.bannerContainer = null

            mAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                adWorkerParams,
                object : AdLoadListener() {
                    override fun onAdClicked() {
                    }

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) {
                            return
                        }
                        // This covers a tap that came before the load finished; without a tap, the
                        // loaded ad waits for showVideoAd.
                        if (isClick) {
                            mAdWorker?.show(activity)
                        }
                    }

                    override fun onAdFailed(msg: String) {
                        isLoadFailed = true
                        // A failure before any tap is only remembered; a failure after a tap ends
                        // the dialog with false.
                        if (isClick) {
                           callback(false)
                        }
                    }
                    override fun onAdShowed() {
                        super.onAdShowed()
                        newAdTipView = RewardVideoAdTipView(activity)
                        newAdTipView?.show(StringDecoder.decode(""), false)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        newAdTipView?.dismiss()
                        // Any close of the video counts as success, because the listener does not
                        // check whether the reward was earned.
                        callback(true)
                    }

                    override fun onAdShowFailed() {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }
                })

            mAdWorker?.load()
        }
    }

    private fun showVideoAd() {
        if (SettingsStore.getAllowed().not() && SettingsStore.getCachedFlag().not()) {
            // If the load already failed, the tap reports false at once; otherwise it asks the
            // worker to show, and if loading is still running, onAdLoaded shows the ad later
            // because isClick is now true.
            if (isLoadFailed) {
                callback(false)
            } else {
                mAdWorker?.show(activity)
            }
        } else {
            // With either flag set, no ad was loaded and the tap is reported as success.
            callback(true)
            dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.gotoVideoView.setGotoVideo()
        binding.gotoVideoView.setOnClickListener {
            isClick = true
            showVideoAd()
        }
        binding.closeView.setOnClickListener {
            // Closing the dialog without watching reports false.
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()
        // 弹窗曝光埋点
        val windowName = StringDecoder.decode("")
        // A tracking error is caught so that it cannot stop the dialog from showing.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("window_name", windowName)
            SensorsDataAPI.sharedInstance().track("window_show", jsonObject)
        } catch (e: Exception) {
            "\u5f02\u5e38" + e.message
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }
}
