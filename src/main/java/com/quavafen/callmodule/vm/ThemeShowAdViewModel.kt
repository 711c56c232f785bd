/*
 * Drives several ad flows for one screen, each creating an AdWorker through AdLoader2 with a
 * SceneAdRequest and calling load() only while AdPathResolver.isAdEnabled() returns true. Each
 * flow keeps its own worker field, and its listener reads that field back in onAdLoaded to show
 * the ad on an Activity that is neither destroyed nor finishing. The dialog flow's show callback
 * puts up a RewardVideoAdTipView kept in the shared tipView field and, except for position 7,
 * schedules a follow-up worker that loads after delayMillis in viewModelScope. onCleared destroys
 * every worker field.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import com.quavafen.callmodule.util.AdLoader2
import kotlinx.coroutines.delay
import unnamed.AdPathResolver
import unnamed.ProviderManager

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {

    private var mainAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    private var dialogAdWorker: AdWorker? = null
    /**
     * Wait used only by showSettingInsertAd: 10 * 1000L is 10,000 ms, so the follow-up worker
     * loads ten seconds after the dialog ad is shown.
     */
    private var delayMillis: Long = 10 * 1000L

    /**
     * Leads to appProvider.proceed(activity) when the user is a member, when ads are disabled at
     * load time, and on load failure, show failure or close; the earlier main worker is destroyed
     * first so one main worker is held at a time.
     */
    fun loadMainAd(activity: Activity, requestPosition:Int = 3) {
        // Read once per call; if it is null, each proceed call below is skipped through the safe
        // call.
        val appProvider = ProviderManager.getInstance().getAppProvider()
        mainAdWorker?.destroy()
        mainAdWorker =
            AdLoader2.createAdWorker(
                activity,
                SceneAdRequest(
                    StringDecoder.decode(
                        when (requestPosition) {
                            7 -> ""
                            else -> ""
                        }
                    )
                ), null, object : AdLoadListener() {
                    override fun onAdLoaded() {
                        mainAdWorker?.let {
                            // Checked again when the load completes rather than relying on the
                            // check made before load().
                            if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }

                    override fun onAdFailed(msg: String?) {
                        appProvider?.proceed(activity)
                    }

                    override fun onAdShowFailed() {
                        appProvider?.proceed(activity)
                    }

                    // Both onAdShowFailed overloads are overridden, so either form the listener
                    // receives leads to proceed.
                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        appProvider?.proceed(activity)
                    }

                    override fun onAdClosed() {
                        appProvider?.proceed(activity)
                    }
                }
            )
        // The worker is created before this check, so a member still gets a fresh worker that is
        // never loaded.
        if (ThresholdMemberManager.isMember()) {
            appProvider?.proceed(activity)
        } else {
            // If mainAdWorker is null here, neither load nor proceed runs.
            mainAdWorker?.let {
                if (AdPathResolver.isAdEnabled()) {
                    it.load()
                } else {
                    appProvider?.proceed(activity)
                }
            }
        }
    }

    /**
     * Returns without any callback when ads are disabled or userChoice is 0; otherwise only
     * choices matching the rule below create and load a worker.
     */
    fun loadRewardAd(userChoice: Int, activity: Activity) {
        if (!AdPathResolver.isAdEnabled()) return
        if(userChoice ==0){
            return
        }
        // Reward ad on the 5th choice and every 10th one after it
        val isReward = userChoice == 5 || ((userChoice-5)% 10 ==0)
        // For example, 15 gives (15-5)%10 = 0 and 25 gives 20%10 = 0, so both load an ad, while 10
        // gives 5%10 = 5 and does not.
        if (isReward) {
            rewardAdWorker =
                AdLoader2.createAdWorker(
                    activity,
                    SceneAdRequest(StringDecoder.decode("")),
                    null,
                    object : AdLoadListener() {
                        override fun onAdLoaded() {
                            rewardAdWorker?.let {
                                if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                    it.show(activity)
                                }
                            }
                        }

                        override fun onAdShowed() {
                            // Built on the top Activity from ActivityUtils rather than on the
                            // activity argument.
                            tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                            tipView?.show(StringDecoder.decode(""), true)
                        }


                        override fun onAdClosed() {
                            tipView?.dismiss()
                            tipView = null
                        }
                    }
                )
            rewardAdWorker?.let {
                if (AdPathResolver.isAdEnabled()) {
                    it.load()
                }
            }
        }
    }

    /**
     * onLoaded runs just before the ad is shown; onFinished runs when ads are disabled at load
     * time, on load or show failure, or on close, all through RewardAdListener.
     */
    fun loadDialogAd(
        activity: Activity,
        requestPosition: Int,
        onLoaded: () -> Unit,
        onFinished: () -> Unit,
    ) {
        dialogAdWorker?.destroy()
        // requestPosition reaches the listener as adType, which picks the tip text and decides
        // whether the follow-up worker is scheduled.
        dialogAdWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(
                StringDecoder.decode(
                when (requestPosition) {
                    7 -> ""
                    else -> ""
                })
            ), null, RewardAdListener(activity, onLoaded, this, requestPosition, onFinished)
        )
        dialogAdWorker?.let {
            if (AdPathResolver.isAdEnabled()) {
                it.load()
            } else {
                onFinished()
            }
        }
    }

    /**
     * Suppresses the lint warning for holding a view in a ViewModel; the field is set in show
     * callbacks and set to null on close and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null
    private var settingInsertAdWorker: AdWorker? = null
    /**
     * Shows on whichever Activity is on top at load time, since its worker is created with the
     * Application context and no Activity is kept.
     */
    private class SettingInsertAdListener(
        private val model: ThemeShowAdViewModel
    ) : AdLoadListener() {
        override fun onAdLoaded() {
            model.settingInsertAdWorker?.let {
                val activity = ActivityUtils.getTopActivity()
                if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    it.show(activity)
                }
            }
        }
    }

    /**
     * Keeps the Activity passed to loadDialogAd; its load and show callbacks return early once
     * that Activity is destroyed or finishing.
     */
    private class RewardAdListener(
        private val activity: Activity,
        private val onLoaded: () -> Unit,
        private val model: ThemeShowAdViewModel,
        private val adType: Int,
        private val onFinished: () -> Unit,
    ) : AdLoadListener() {
        override fun onAdLoaded() {
            // When the Activity is gone, neither onLoaded nor show runs.
            if (activity.isDestroyed || activity.isFinishing) return
            onLoaded()
            model.dialogAdWorker?.let {
                if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    it.show(activity)
                }
            }
        }

        override fun onAdShowed() {
            if (activity.isDestroyed || activity.isFinishing) return

            // Positions 3 to 7 each pick their own decoded tip text; any other position falls to
            // the else branch.
            val text = when (adType) {
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                6 -> StringDecoder.decode("")
                7 -> StringDecoder.decode("")
                else -> ""
            }
            model.tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
            model.tipView?.show(text, false)
            // Position 7 shows only the tip; every other position also schedules the delayed
            // follow-up worker.
            if(adType != 7){
                model.showSettingInsertAd()
            }
        }

        /**
         * The shared tip is dismissed before onFinished, so the caller resumes after the tip is
         * gone.
         */
        override fun onAdClosed() {
            model.tipView?.dismiss()
            model.tipView = null
            onFinished()
        }

        override fun onAdFailed(msg: String?) {
            onFinished()
        }

        override fun onAdShowFailed() {
            onFinished()
        }
    }

    /**
     * Destroys any earlier follow-up worker at once, then in viewModelScope creates a new one,
     * waits delayMillis and loads it if ads are still enabled; clearing the view model cancels
     * that scope, so a pending wait never reaches load().
     */
    private fun showSettingInsertAd(){
        settingInsertAdWorker?.destroy()
        viewModelScope.launch {
            settingInsertAdWorker =  AdLoader2.createAdWorker(
                getApplication<Application>(), SceneAdRequest(
                    StringDecoder.decode("")
                ), null, SettingInsertAdListener(this@ThemeShowAdViewModel)
            )
            delay(delayMillis)
            settingInsertAdWorker?.let {
                if (AdPathResolver.isAdEnabled()) {
                    it.load()
                }
            }
        }
    }

    /**
     * Releases the tip reference and destroys all four worker fields.
     */
    override fun onCleared() {
        super.onCleared()
        tipView = null
        settingInsertAdWorker?.destroy()
        mainAdWorker?.destroy()
        rewardAdWorker?.destroy()
        dialogAdWorker?.destroy()
    }
}
