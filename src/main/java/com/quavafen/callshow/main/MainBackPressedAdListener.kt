/*
 * Relays ad callbacks to MainBackPressed for one activity. A loaded ad is handed back for display.
 * Once the ad shows, the ad flag is set and the flow ad activity opens. Closing the ad clears the
 * flag and posts an event.
 */
package com.quavafen.callshow.main

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.obraren.tool.core.bus.EventBus

/**
 * 主页面返回键广告的监听器
 */
class MainBackPressedAdListener(
    private val backPressed: MainBackPressed,
    private val activity: Activity
) : AdLoadListener() {
    override fun onAdLoaded() {
        MainBackPressed.showAdFromCallback(backPressed, activity)
    }

    override fun onAdShowed() {
        MainBackPressed.setCanShowAd(backPressed, true)
        MainBackPressed.openFlowAdActivity(backPressed, activity)
    }

    override fun onAdClosed() {
        MainBackPressed.setCanShowAd(backPressed, false)
        EventBus.post(StringDecoder.decode(""), 0)
    }
}
