/*
 * Shows the dialog that confirms an unlock, logs a view event, fills its banner slot with an ad
 * and runs closeCallback when the confirm button is tapped. loadAd creates the ad worker and
 * starts a load only while AdPathResolver.isAdEnabled() is true. When the ad loads, it is shown
 * only if ads are still enabled and the host activity is alive. onDestroy destroys the worker.
 * Confirm taps are debounced by disabling the button for one second.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdPathResolver
import unnamed.EventTracker

class UnlockSuccessDialog : BaseFragmentDialog<ViewBinding>() {
    /**
     * Assigned in loadAd during initView and destroyed in onDestroy, so it stays null before
     * initView runs.
     */
    private var adWorker: AdWorker? = null

    /**
     * Invoked on each accepted confirm tap; when it is null, a tap only logs the click.
     */
    var closeCallback: (()->Unit)? = null
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    /**
     * Insets the dialog by base_dp_32 on the left and right and leaves no vertical padding.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0
        )
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackEvent(StringDecoder.decode(""))
        // 加载广告
        loadAd()

        // 点击后回调，并防止重复点击
        (binding as DialogUnlockSuccessBinding).btnConfirm.let { view ->
            view.setOnClickListener {
                // Disabling the button before running the callback means any further tap is
                // ignored until the delayed re-enable fires 1000 ms later.
                view.isClickable = false
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                closeCallback?.invoke()
                // 延时1000ms再允许点击按钮
                view.postDelayed({ view.isClickable = true }, 1000)
            }
        }
    }

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        // Passing the banner container through the params is what places a shown ad inside
        // flAdContainer.
        adWorkerParams.setBannerContainer((binding as DialogUnlockSuccessBinding).flAdContainer)

        adWorker = AdLoader2.loadAd(requireContext(),  SceneAdRequest(StringDecoder.decode("")), adWorkerParams, object : AdLoadListener() {
            override fun onAdLoaded() {
                // 页面未销毁时展示广告
                adWorker?.apply {
                    val activity = requireActivity()
                    // The enabled flag is checked again at show time, so the ad can be withheld
                    // even after a load was started.
                    if(AdPathResolver.isAdEnabled()){
                        // Showing into an activity that is destroyed or finishing is skipped.
                        if(!activity.isDestroyed && !activity.isFinishing){
                            show(activity)
                        }
                    }

                }
            }

            override fun onAdFailed(errMsg: String?) {
                StringDecoder.decode("") + errMsg
            }
        })

        adWorker?.apply {
            if(AdPathResolver.isAdEnabled()){
                // When ads are disabled, the worker still exists but nothing is requested, and
                // onDestroy still destroys it.
                load()
            }
        }
    }

    override fun onDestroy() {
        // The null check covers a dialog destroyed before initView created the worker.
        adWorker?.destroy()
        super.onDestroy()
    }
}
