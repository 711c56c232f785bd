/*
 * Decides what the back key does: either load and show an exit ad, or show a press-again-to-exit
 * toast. tryShowBackPressAd is the entry point. It asks shouldShowAd, which checks the ad switch,
 * membership and a once-per-day record kept in preferences, and the first qualifying press builds
 * and loads an AdWorker. The companion helpers take an instance and change its private flags or
 * show and record the ad from outside the class. Delayed resets for the ad window and the toast
 * run on a main-looper handler, and onDestroy releases the worker.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.util.ext.startOfDayMillis
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar
import unnamed.AdPathResolver

/**
 * 返回键广告与退出提示处理
 */
class MainBackPressed : DefaultLifecycleObserver {

    /**
     * Starts true and is cleared 5 s after the ad is requested, after which every press takes the
     * toast path even if the ad is still enabled for today.
     */
    private var canShowAd = true
    private var adWorker: AdWorker? = null
    /**
     * Makes each instance request an ad at most once; a later press while the ad path is still
     * open does nothing and returns false.
     */
    private var firstRequest = true
    /**
     * Flips on each toast-path press, so two presses close together read false then true.
     */
    private var toastShown = false

    // 每天第一次是专用广告位的不同ID
    private var firstCountPending = false;

    /**
     * Lazy without locking, and the handler is bound to the main looper, so posted resets always
     * run on the main thread.
     */
    @get:JvmName("lazyHandler")
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    companion object {
        // 是否可以执行返回键操作
        private var backPressEnabled = false

        fun isBackPressEnabled(): Boolean {
            val enabled = backPressEnabled
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return enabled
        }

        fun setBackPressEnabled(enabled: Boolean) {
            backPressEnabled = enabled
            for (i in 0..9) {
            }
        }

        fun updateEnabled(enabled: Boolean) {
            setBackPressEnabled(enabled)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

        /**
         * 从回调显示广告
         */
        fun showAdFromCallback(backPress: MainBackPressed, activity: Activity) {
            backPress.recordAndShowAd(activity)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

        /**
         * 重置Toast显示标志
         */
        fun resetToastShown(backPress: MainBackPressed) {
            backPress.toastShown = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }

        fun setCanShowAd(backPress: MainBackPressed, canShow: Boolean) {
            backPress.canShowAd = canShow
        }

        /**
         * 重置广告显示标志
         */
        fun resetCanShowAd(backPress: MainBackPressed) {
            backPress.canShowAd = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }

        }

        /**
         * 打开返回键信息流广告页面
         */
        fun openFlowAdActivity(backPress: MainBackPressed, activity: Activity) {
            activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

        /**
         * Both preference keys are shared by every instance, so all of them read and write the
         * same daily record.
         */
        private val countKey = StringDecoder.decode("")

        private val lastTimeKey = StringDecoder.decode("")
    }

    /**
     * Returns false if ads are off or the user is a member; otherwise the ad is allowed once per
     * calendar day.
     */
    private fun shouldShowAd(): Boolean {

        if (!AdPathResolver.isAdEnabled()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return false;
        }

        // 会员{当做没这个功能}
        if (ThresholdMemberManager.isMember()) {
            for (i in 0..9) {
            }
            return false
        }
        val showCount = loadShowCount();
        val lastTimed = PreferenceUtils.getLong(lastTimeKey, 0)
        val today = Calendar.getInstance().startOfDayMillis()
        // True only when the last recorded time is after today's midnight. A timestamp from 23:00
        // yesterday fails this test, so the stored count is ignored rather than reset and the
        // method returns true.
        val intentLastTimed = lastTimed > today
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        if (intentLastTimed) {
            // 当天的
            if (showCount.todayCount < 1) {
                // Flags today's first show so tryShowBackPressAd picks the first ad slot id;
                // nothing here clears it again.
                firstCountPending = true
            }
            for (i in 0..9) {
            }
            // After recordAndShowAd has stored a count of 1 today, this is false until the next
            // day.
            return showCount.todayCount < 1
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return true;
    }

    /**
     * 打开退出广告
     */
    private fun recordAndShowAd(activity: Activity) {
        // Always stores a count of 1 rather than incrementing, which is enough because
        // shouldShowAd only compares against 1.
        PreferenceUtils.putObject(countKey, AdShowCount(
            1, System.currentTimeMillis()
        ))
        PreferenceUtils.putLong(lastTimeKey, System.currentTimeMillis())

        adWorker?.show(activity)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    private fun loadShowCount(): AdShowCount {
        // A missing record becomes count 0 at time 0, which shouldShowAd treats as no show yet.
        val showCount = PreferenceUtils.getObject(
            countKey,
            AdShowCount::class.java
        ) ?: AdShowCount(
            0,
            0
        )
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return showCount;
    }

    /**
     * 记录首次使用时间
     */
    fun recordFirstUse() {
        // Only writes when no timestamp exists, so later calls never move it. On the first day
        // this makes shouldShowAd see today's date with count 0 and set firstCountPending.
        val lastTime = PreferenceUtils.getLong(lastTimeKey, 0)
        if (lastTime == 0L) {
            PreferenceUtils.putLong(lastTimeKey, System.currentTimeMillis())
        }
    }

    private fun getHandler(): Handler {
        val handler1 = handler
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return handler1
    }

    /**
     * Returns true only when the caller should exit. The ad path always returns false, and the
     * toast path returns true on a second press while toastShown is still set.
     */
    fun tryShowBackPressAd(activity: Activity): Boolean {
        var shouldExit = false
        // 如果要显示广告
        if (shouldShowAd() && canShowAd) {
            // 如果广告没有加载
            if (firstRequest) {
                firstRequest = false
                // shouldShowAd has to run before this line because it sets firstCountPending.
                val adSlotId = if (firstCountPending) StringDecoder.decode("") else
                    StringDecoder.decode("")

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
                val request = SceneAdRequest(
                    adSlotId
                )

                val listener = MainBackPressedAdListener(this, activity)

                adWorker = AdWorker(
                    activity, request, null, listener
                )
                adWorker?.load()
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }

                // Closes the ad window 5 s after loading, whether or not the ad was shown.
                getHandler().postDelayed({
                    run {
                        resetCanShowAd(this)
                    }
                }, 5000L)
            }
        } else {
            // 只toast一次
            shouldExit = toastShown
            if (!toastShown) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            toastShown = !toastShown
            // Each press posts its own 2 s reset, and none are cancelled, so an earlier press's
            // timer can clear the flag set by a later one.
            getHandler().postDelayed({
                run {
                    resetToastShown(this)
                }
            }, 2000)
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return shouldExit
    }

    /**
     * 不用管pause和resume
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * 不用管pause和resume
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * 释放广告资源
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Does nothing if no ad was ever requested, because the worker is only built on the first
        // qualifying press.
        adWorker?.destroy()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
