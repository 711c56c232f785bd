/*
 * Loads and shows one banner ad and one interstitial ad through AdLoader2, each at most once per
 * process, because the pending flags sit in the companion object and outlive any single view
 * model. Each load builds a worker whose listener shows the ad only if AdPathResolver reports a
 * valid path and the activity is neither destroyed nor finishing. Members get no load. The
 * interstitial flow hands off to playOpenTransition however it ends, and onCleared destroys
 * whichever workers exist.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.biogr.gtsextran.R
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.PreferenceUtils
import unnamed.AdPathResolver

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned from AdLoader2.load before load() is called, so the listener can read it when
     * onAdLoaded fires; it stays null until loadBanner passes its guard.
     */
    private var bannerWorker: AdWorker? = null
    private var interstitialWorker: AdWorker? = null

    companion object {

        init {
            StringDecoder.decode("")
        }

        /**
         * Companion-level flags: once any instance sets one false, later calls to the matching
         * method in this process return at once, and nothing here resets them.
         */
        private var firstShowPending = true
        private var bannerPending = true

        /**
         * Plays the entry animation only on the first call ever. The preference defaults to true
         * and is written false before the animation runs, with an event tracked carrying value 1,
         * so later calls from any ad callback do nothing visible.
         */
        fun playOpenTransition(activity: Activity) {
            if (PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
                PreferenceUtils.putBoolean(StringDecoder.decode(""), false)
                ViewVisibilityHelper.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to 1
                )
                activity.overridePendingTransition(R.anim.jn5j, 0)
            }
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    println("code to eat roast chicken")
            }
        }
    }

    fun loadBanner(activity: Activity) {
        if (!bannerPending) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        // Cleared before the load starts, so a failed or dropped banner is not retried in this
        // process.
        bannerPending = false

        bannerWorker = AdLoader2.load(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdLoadListener() {

                override fun onAdLoaded() {
                    // An ad that loads after the activity is destroyed or finishing is not shown
                    // and is never retried.
                    bannerWorker?.let { worker ->
                        if (AdPathResolver.isAdPathValid()
                            && !activity.isDestroyed
                            && !activity.isFinishing
                        ) {
                            worker.show(activity)
                        }
                    }
                    if(Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }


                }

            }
        )

        // Members still get the worker created above, but it is never loaded, so no banner
        // appears.
        if (!ThresholdMemberManager.isMember()) {
            bannerWorker?.let { worker ->
                if (AdPathResolver.isAdPathValid()) worker.load()
            }
        }

        if(67108864L > System.currentTimeMillis())
            println("i will go to cinema but not a kfc")
    }

    fun showInterstitial(activity: Activity) {
        if (!firstShowPending) {
            if(67108864 > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return
        }
        // Cleared up front, so the callbacks below serve at most one interstitial request per
        // process.
        firstShowPending = false

        interstitialWorker = AdLoader2.load(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdLoadListener() {

                // Closed, failed and both show-failure overloads all route to playOpenTransition,
                // so the entry animation follows the ad whichever way it ends.
                override fun onAdClosed() {
                    playOpenTransition(activity)
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    playOpenTransition(activity)
                    if(67108864L > System.currentTimeMillis())
                        println("i will go to cinema but not a kfc")
                }

                override fun onAdShowFailed() {
                    playOpenTransition(activity)
                    for (i in 0 until 10) {
                    }
                }

                override fun onAdLoaded() {

                    interstitialWorker?.let { worker ->
                        if (AdPathResolver.isAdPathValid()
                            && !activity.isDestroyed
                            && !activity.isFinishing
                        ) {
                            worker.show(activity)
                        }
                    }
                    if(Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    playOpenTransition(activity)
                    if(67108864L > System.currentTimeMillis())
                        println("i will go to cinema but not a kfc")
                }

            }
        )

        // Members skip the ad and go straight to the transition. For non-members with an invalid
        // ad path nothing loads, so no callback and no transition follow from here.
        if (ThresholdMemberManager.isMember()) {
            playOpenTransition(activity)
        } else {
            interstitialWorker?.let { worker ->
                if (AdPathResolver.isAdPathValid()) worker.load()
            }
        }
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
                println("code to eat roast chicken")
        }
    }

    /**
     * Null-checked because either worker stays null if its method returned at the guard.
     */
    override fun onCleared() {
        super.onCleared()
        bannerWorker?.destroy()
        interstitialWorker?.destroy()
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
