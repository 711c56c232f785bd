/*
 * Drives a two-stage ad flow for unlocking a feature: an optional five-second countdown leads into
 * a reward ad, and once that ad closes or fails, a second unlock ad is loaded. Both ad callbacks
 * show their ad on the current top activity only while ads are enabled and that activity is alive.
 * Each stage ends by posting true to its LiveData (unlockState first, then rewardState). A shared
 * AtomicBoolean records whether the reward stage was already entered or the countdown was
 * cancelled.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.CalendarExt
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.PreferenceUtils
import com.quavafen.callmodule.util.AdLoader2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdPathResolver
import unnamed.EventTracker

/**
 * 新用户解锁ViewModel
 */
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    // 解锁状态
    private val _unlockState = MutableLiveData<Boolean>(false)
    /**
     * Only markUnlocked sets this, and nothing resets it to false.
     */
    val unlockState: LiveData<Boolean> = _unlockState

    // 解锁后广告流程结束状态
    private val _rewardState = MutableLiveData<Boolean>(false)
    /**
     * Set only when the unlock ad fails, fails to show or closes.
     */
    val rewardState: LiveData<Boolean> = _rewardState
    
    private var countDownJob: Job? = null
    /**
     * Becomes true on cancel or when the reward ad starts, so the countdown's finish event is
     * tracked at most once, and not at all if it was cancelled first.
     */
    private val countDownStarted = AtomicBoolean(false)

    /**
     * Holds a view built from the top activity; it is nulled on ad close and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null
    private var rewardAdWorker: AdWorker? = null
    private var unlockAdWorker: AdWorker? = null


    /**
     * Second stage, reached through markUnlocked; any failure or close of this ad ends the flow
     * through markRewardReady.
     */
    fun loadUnlockAd() {
        val request = SceneAdRequest(StringDecoder.decode(""))
        unlockAdWorker = AdLoader2.loadAd(
            getApplication(), request, null,
            object : AdLoadListener() {
                override fun onAdFailed(msg: String?) {
                    markRewardReady()
                }

                override fun onAdLoaded() {
                    unlockAdWorker?.run {
                        val activity = ActivityUtils.getTopActivity()
                        if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            show(activity)
                        }
                    }
                }

                override fun onAdShowFailed() {
                    markRewardReady()
                }

                override fun onAdClosed() {
                    markRewardReady()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    markRewardReady()
                }

            }
        )
        // When ads are disabled, load() is skipped, no callback runs and rewardState stays false.
        unlockAdWorker?.run {
            if (AdPathResolver.isAdEnabled()) {
                load()
            }
        }
    }

    /**
     * postValue lets ad callbacks on any thread update the state, and the unlock ad starts right
     * after it.
     */
    private fun markUnlocked() {
        _unlockState.postValue(true)
        loadUnlockAd()
    }
    private fun markRewardReady() {
        _rewardState.postValue(true)
    }
    fun startRewardAd() {
        // The flag is set before the cancel so that a countdown finishing at the same moment skips
        // its tracking event.
        countDownStarted.set(true)
        countDownJob?.cancel()
        val app = getApplication<Application>()
        val sceneId = StringDecoder.decode("")
        PreferenceUtils.putBoolean(StringDecoder.decode(""), true)
        val callback = object : AdLoadListener() {
            override fun onAdFailed(msg: String?) {
                markUnlocked()
            }

            override fun onAdLoaded() {
                rewardAdWorker?.run {
                    val activity = ActivityUtils.getTopActivity()
                    if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        show(activity)
                    }
                }
            }

            override fun onAdShowed() {
                PreferenceUtils.putBoolean(StringDecoder.decode(""), true)
                // The tip view stays up while the reward ad shows and is dismissed in onAdClosed.
                rewardTipView= RewardVideoAdTipView(ActivityUtils.getTopActivity()).apply {
                    show(StringDecoder.decode(""), true)
                }
            }

            override fun onAdShowFailed() {
                markUnlocked()
            }

            // Every way the reward ad can end (load failure, show failure or close) calls
            // markUnlocked.
            override fun onAdClosed() {
                rewardTipView?.dismiss()
                rewardTipView=null
                markUnlocked()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                markUnlocked()
            }

        }
        val request = SceneAdRequest(sceneId)
        rewardAdWorker = AdLoader2.loadAd(app, request, null, callback)
        rewardAdWorker?.run {
            if (AdPathResolver.isAdEnabled()) {
                load()
            }
        }
    }
    
    /**
     * Stops the countdown without starting the reward ad and also stops the finish event from
     * being tracked.
     */
    fun cancelCountDown() {
        countDownStarted.set(true)
        countDownJob?.cancel()
    }
    
    /**
     * After five seconds, onFinish logs the event (only if the flag is still false), then calls
     * the caller's onFinish, then startRewardAd; the job runs in viewModelScope, so it ends when
     * the ViewModel is cleared.
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        countDownJob = CalendarExt.countDown(
            totalSeconds = 5,
            onTick = onTick,
            onFinish = {
                if (countDownStarted.compareAndSet(false, true)) {
                    EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                onFinish()
                startRewardAd()
            },
            scope = viewModelScope
        )
    }

    /**
     * Destroys both ad workers and drops the tip view reference.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView=null
        rewardAdWorker?.destroy()
        unlockAdWorker?.destroy()
    }
}
