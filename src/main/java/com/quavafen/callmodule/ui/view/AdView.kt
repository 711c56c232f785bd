package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/** An ad slot: in a window it asks the SDK for its position's ad and shows it inside itself; a click on the ad is told on. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onClick: Runnable? = null
    private var adWorker: AdWorker? = null

    fun setOnClick(onClick: Runnable) {
        this.onClick = onClick
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = AdWorkerParams()
        params.setBannerContainer(this)
        adWorker = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : AdLoadListener() {
            override fun onAdLoaded() {
                (context as? Activity)?.let { adWorker?.show(it) }
            }

            override fun onAdClicked() {
                onClick?.run()
            }
        })
        adWorker?.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adWorker?.destroy()
        adWorker = null
    }
}
