/*
 * Wraps an ad SDK's worker so call sites can gate, load and show ads, and decides whether a theme
 * still has to be paid for. loadAndShowAd, loadRewardVideo and loadBannerAd each build a worker,
 * give it a listener that shows the ad once it loads, and then start the load. createAdWorker,
 * loadAd and load leave creating or loading to the caller. isAdAllowed reads two settings, and
 * within this object only loadAndShowAd consults it. savedIndex and savedCount are plain integers
 * that callers set and read.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import callshow.common.function.iap.ThresholdMemberManager
import com.quavafen.callmodule.data.model.ThemeData
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdCallback
import unnamed.AdPathResolver
import unnamed.SettingsStore

/**
 * 广告加载及付费主题判断
 */
object AdLoader2 {

    /**
     * 主题开启付费且 ThresholdMemberManager.getMember() 为 false 时返回 true
     */
    @JvmStatic
    fun isPaidThemeAvailable(theme: ThemeData): Boolean {
        // An invalid ad path overrides the theme flags, so the result is false even for a
        // pay-enabled theme and a non-member.
        if (!AdPathResolver.isAdPathValid()) {
            return false
        }
        return theme.payEnable && !ThresholdMemberManager.getMember()
    }

    /**
     * This value is shared across the process and has no range check, and nothing in this object
     * reads it except the getter.
     */
    private var savedIndex: Int = 0

    @JvmStatic
    fun setSavedIndex(index: Int) {
        savedIndex = index
    }

    @JvmStatic
    fun getSavedIndex(): Int {
        return savedIndex
    }

    private var savedCount: Int = 0

    @JvmStatic
    fun setSavedCount(count: Int) {
        savedCount = count
    }

    @JvmStatic
    fun getSavedCount(): Int {
        return savedCount
    }

    /**
     * 加载并展示广告：关闭后回调 true，加载失败或展示失败回调 false
     */
    @JvmStatic
    fun loadAndShowAd(adId: String, activity: Activity, adCallback: AdCallback) {
        // Each guard below returns without calling adCallback, so a blocking setting, a finishing
        // or destroyed activity, or an empty id gives the caller no result at all.
        if (!isAdAllowed()) return

        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }

        if (TextUtils.isEmpty(adId)) {
            return
        }

        var adCon = AdWorkerParams()
        adCon.setBannerContainer(null)

        // The worker is declared before it is constructed so the listener can reach its own
        // worker. onAdLoaded follows load(), which runs after the assignment.
        var adWorker: AdWorker? = null
        adWorker = AdWorker(activity, SceneAdRequest(adId), adCon, object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The activity may have finished while the ad was loading; in that case nothing is
                // shown and adCallback is not told.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return
                }
                adWorker?.show(activity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adCallback.setAdAvailable(true)
            }

            override fun onAdFailed(str: String) {
                super.onAdFailed(str)
                adCallback.setAdAvailable(false)
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                adCallback.setAdAvailable(false)
            }

            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            // Only the no-argument show failure reports false. This overload, like onAdShowed and
            // onAdClicked, passes nothing to adCallback.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
            }
        })
        adWorker?.load()

    }

    /** How a full-screen video ad ended: closed, or not loaded, or not shown. */
    interface Callback {
        fun onAdClosed()
        fun onAdFailed(msg: String?)
        fun onAdShowFailed()
        fun onAdShowFailed(errorInfo: ErrorInfo?)
    }

    /** Loads a reward video and shows it on the activity once loaded; its end goes to the callback. */
    @JvmStatic
    fun loadRewardVideo(activity: Activity, adId: String, callback: Callback): AdWorker {
        // Unlike loadAndShowAd, this path checks neither isAdAllowed nor an empty id. The nullable
        // var lets the listener call show on the worker, which is returned already loading.
        var worker: AdWorker? = null
        worker = AdWorker(activity, SceneAdRequest(adId), AdWorkerParams(), object : AdLoadListener() {
            override fun onAdLoaded() {
                if (!activity.isFinishing && !activity.isDestroyed) worker?.show(activity)
            }

            override fun onAdClosed() = callback.onAdClosed()

            override fun onAdFailed(msg: String?) = callback.onAdFailed(msg)

            override fun onAdShowFailed() = callback.onAdShowFailed()

            override fun onAdShowFailed(errorInfo: ErrorInfo?) = callback.onAdShowFailed(errorInfo)
        })
        worker.load()
        return worker
    }

    /** Loads a banner into the container and shows it once loaded. */
    @JvmStatic
    fun loadBannerAd(context: Context, adId: String, container: ViewGroup): AdWorker {
        val params = AdWorkerParams()
        params.bannerContainer = container
        // The banner is shown only when the container's context is an Activity; otherwise it loads
        // but is never shown, and no error is reported.
        var worker: AdWorker? = null
        worker = AdWorker(context, SceneAdRequest(adId), params, object : AdLoadListener() {
            override fun onAdLoaded() {
                (container.context as? Activity)?.let { worker?.show(it) }
            }
        })
        worker.load()
        return worker
    }

    /** Creates the ad worker without loading it; the caller loads it when it may. */
    @JvmStatic
    fun loadAd(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: AdLoadListener): AdWorker {
        return AdWorker(context, request, params, listener)
    }

    /**
     * 创建广告，由调用方决定何时加载
     */
    @JvmStatic
    fun createAdWorker(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: AdLoadListener): AdWorker =
        AdWorker(context, request, params, listener)

    /**
     * 创建广告并开始加载，返回加载中的 AdWorker
     */
    @JvmStatic
    fun load(activity: Activity, request: SceneAdRequest, params: AdWorkerParams?, listener: AdLoadListener): AdWorker {
        val worker = AdWorker(activity, request, params, listener)
        worker.load()
        return worker
    }

    /**
     * 两个设置项都为 false 时才允许加载广告
     */
    @JvmStatic
    fun isAdAllowed(): Boolean {
        return !SettingsStore.getAllowed() && !SettingsStore.getCachedFlag()
    }
}
