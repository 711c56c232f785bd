/*
 * Decides, from remote config and saved flags, which guide screen to open on launch, or whether to
 * post a completion event instead. applyGuideConfig fills the shared companion flags. bindGuide
 * gates each start on ad-core initialization and a one-shot pending flag, and runGuideChain picks
 * a branch by priority. GuidePrefs keeps the completion flags in preferences, so the chain skips
 * pages already saved. startGuideFlow and startCinemaGuide can hand off to each other when both of
 * their flags are saved, and the chain ends either by navigating or by posting on
 * resultEventTopic.
 */
package com.quavafen.callmodule.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.xm.ark.adcore.core.AdCoreManager

class GuideManager {

    companion object {
        val guideEventTopic = StringDecoder.decode("")
        val resultEventTopic = StringDecoder.decode("")
        
        // 是否允许下一次启动引导
        private var pendingGuide = true

        /**
         * Starts on. A config entry of 500 turns it on and 501 turns it off, and it decides which
         * of the two flows runGuideChain and dispatchGuide enter first.
         */
        private var guideSwitchOn = true
        private var launchEnabled = true
        private var cinemaEnabled = false
        private var launchGuide = false
        private var kfcFlag = false
        /**
         * Set by applyGuideConfig: 600 gives 1, 601 gives 2 and 602 gives Int.MAX_VALUE. It stays
         * 0 until one of these arrives.
         */
        private var guideLevel = 0
        private var guideEnabled = false

        fun setGuideEnabled(value: Boolean) {
            guideEnabled = value
        }

        fun getLaunchGuide(): Boolean = launchGuide

        fun getLaunchEnabled(): Boolean = launchEnabled

        // KFC标志管理方法
        fun setKfcFlag(value: Boolean) {
            kfcFlag = value
        }
        
        fun getKfcFlag(): Boolean = kfcFlag

        /**
         * Lets callers rerun the selection chain on a given instance without going through
         * bindGuide's pending and ad-core checks.
         */
        fun refreshGuide(guide: GuideManager) {
            guide.runGuideChain()
        }

        fun getGuideEnabled(): Boolean = guideEnabled

        fun getGuideSwitchOn(): Boolean = guideSwitchOn


        fun setPendingGuide(value: Boolean) {
            pendingGuide = value
        }

        fun setLaunchEnabled(value: Boolean) {
            launchEnabled = value
        }

        /**
         * Handler for messages on guideEventTopic. The branch depends only on guideSwitchOn: on
         * starts at the cinema check, and off starts at the launch-flow check.
         */
        private fun dispatchGuide(guide: GuideManager, msg: String) {
            if (guideSwitchOn) {
                guide.startCinemaGuide()
            } else {
                guide.startGuideFlow()
            }
        }

        /**
         * 应用开屏引导远程配置
         */
        fun applyGuideConfig(guide: GuideManager, configs: List<TablePlaqueConfigBean>?) {
            // A null or empty config leaves every flag unchanged.
            if (configs.isNullOrEmpty()) return
            // Entries apply in list order, so a later entry wins: [500, 501] leaves guideSwitchOn
            // false, and [600, 602] leaves guideLevel at Int.MAX_VALUE. Apart from the switch,
            // flags here are only ever set to true, and unknown types are ignored.
            for (cfg in configs) {
                when (cfg.getFunctionType()) {
                    500 -> guideSwitchOn = true
                    501 -> guideSwitchOn = false
                    502 -> launchGuide = true
                    503 -> cinemaEnabled = true
                    504 -> kfcFlag = true
                    600 -> {
                        guideEnabled = true
                        guideLevel = 1
                    }
                    601 -> {
                        guideEnabled = true
                        guideLevel = 2
                    }
                    602 -> {
                        guideEnabled = true
                        guideLevel = Int.MAX_VALUE
                    }
                    else -> {}
                }
            }
        }

        fun getGuideLevel(): Int = guideLevel

        val prefs = GuidePrefs

        /** Both guide pages have been through. */
        fun isGuideCompleted(): Boolean = GuidePrefs.isKfcSaved() && GuidePrefs.isCinemaSaved()

    }

    /**
     * Preference-backed guide state whose saved flags persist across launches. The last three
     * getters do not read preferences; they return the in-memory companion values.
     */
    object GuidePrefs {
        private val cinemaFlagKey = StringDecoder.decode("")
        private val kfcFlagKey = StringDecoder.decode("")
        private val pendingKey = StringDecoder.decode("")
        private val launchHintKey = StringDecoder.decode("")
        private val switchKey = StringDecoder.decode("")
        private val guideCountKey = StringDecoder.decode("")
        private val guideLastShowKey = StringDecoder.decode("")

        fun getGuideLevelSaved(): Int = PreferenceUtils.getInt(guideCountKey, 0)

        fun saveGuideLevel(value: Int) {
            PreferenceUtils.putInt(guideCountKey, value)
        }

        /**
         * Stores the show time and raises the saved counter by one, so a stored 2 becomes 3.
         */
        fun recordShow(now: Long) {
            PreferenceUtils.putLong(guideLastShowKey, now)
            saveGuideLevel(getGuideLevelSaved() + 1)
        }

        fun isKfcSaved(): Boolean = PreferenceUtils.getBoolean(kfcFlagKey, false)

        fun setKfcSaved(value: Boolean) {
            PreferenceUtils.putBoolean(kfcFlagKey, value)
        }

        fun isCinemaSaved(): Boolean = PreferenceUtils.getBoolean(cinemaFlagKey, false)

        fun saveCinemaFlag(value: Boolean) {
            PreferenceUtils.putBoolean(cinemaFlagKey, value)
        }

        /**
         * True once any non-zero time has been stored through saveTimeMillis.
         */
        fun isPendingSaved(): Boolean = PreferenceUtils.getLong(pendingKey, 0L) != 0L

        fun isLaunchShown(): Boolean = PreferenceUtils.getBoolean(launchHintKey, false)

        fun saveTimeMillis(now: Long) {
            PreferenceUtils.putLong(pendingKey, now)
        }

        fun isSwitchSaved(): Boolean = PreferenceUtils.getBoolean(switchKey, false)

        fun isLaunchGuide(): Boolean = getLaunchGuide()

        fun isGuideEnabled(): Boolean = getLaunchEnabled()

        fun isGuideEnabledFlag(): Boolean = getGuideSwitchOn()
    }

    private var firstRun = true

    /**
     * isAdReady only re-arms pendingGuide. If the ad core is not initialized, the method returns
     * with the flag still armed, so a later call can proceed.
     */
    fun bindGuide(owner: LifecycleOwner, isAdReady: Boolean) {
        if (isAdReady) {
            pendingGuide = true
        }

        val adInitialized = AdCoreManager.isInitialized()
        if (!adInitialized) return
        // 检查引导状态
        if (!pendingGuide) {
            return
        }
        // Consumed before starting, so a repeated call does nothing until something re-arms the
        // flag.
        pendingGuide = false

        // The first call on an instance loads config on the IO dispatcher and registers both event
        // observers against owner's lifecycle. Later calls run the chain directly, so the
        // observers are registered once per instance.
        if (firstRun) {
            firstRun = false
            // 异步获取配置并启动引导
            owner.lifecycleScope.launch(Dispatchers.IO) {
                getConfigByNetAndStartGuide(this@GuideManager)
            }
            EventBus.observe<String>(guideEventTopic, owner) { msg -> dispatchGuide(this, msg) }
            EventBus.observe(resultEventTopic, owner, GuideStartObserver(this, owner))
        } else {
            runGuideChain()
        }
    }

    /**
     * Priority is launchGuide, then cinemaEnabled, then guideSwitchOn. The first two branches post
     * the result only when their own pair of saved flags is set; otherwise they open a page.
     */
    private fun runGuideChain() {
        if (launchGuide) {
            if (GuidePrefs.isKfcSaved() && GuidePrefs.isCinemaSaved()) {
                EventBus.post(resultEventTopic, "")
            } else {
                ViewVisibilityHelper.navigate(StringDecoder.decode(""))
            }
        } else if (cinemaEnabled) {
            if (GuidePrefs.isLaunchShown() && GuidePrefs.isSwitchSaved()) {
                EventBus.post(resultEventTopic, "")
            } else {
                ViewVisibilityHelper.navigateWith(StringDecoder.decode(""), StringDecoder.decode("") to true)
            }
        } else {
            // 检查开关状态
            if (guideSwitchOn) {
                // 开关为开启状态，走启动引导流程
                startGuideFlow()
            } else {
                // 开关为关闭状态，走 cinema 引导流程
                startCinemaGuide()
            }
        }
    }
    
    /**
     * With both flags saved and the switch on, control goes to startCinemaGuide. Its cache-hit
     * branch then posts the result because the switch is on, so the two methods do not bounce back
     * and forth.
     */
    private fun startGuideFlow() {
        val kfcSaved = GuidePrefs.isKfcSaved()
        val cinemaSaved = GuidePrefs.isCinemaSaved()
        
        if (kfcSaved && cinemaSaved) {
            if (guideSwitchOn) {
                startCinemaGuide()
            } else {
                EventBus.post(resultEventTopic, "")
            }
        } else {
            // 有未完成的标志，打开引导页
            ViewVisibilityHelper.navigate(StringDecoder.decode(""))
        }
    }
    
    /**
     * Mirror of startGuideFlow: with both flags saved and the switch off, control goes to
     * startGuideFlow. That method then either posts the result or opens its page, and never calls
     * back here because the switch is off.
     */
    private fun startCinemaGuide() {
        // 先检查缓存
        val launchShown = GuidePrefs.isLaunchShown()
        val switchSaved = GuidePrefs.isSwitchSaved()
        
        if (launchShown && switchSaved) {
            // 缓存命中，检查switch状态
            if (!guideSwitchOn) {
                // Switch为false，走开机引导流程
                startGuideFlow()
            } else {
                // Switch为true，发送结果事件
                EventBus.post(resultEventTopic, "")
            }
        } else {
            // 有未完成的标志，打开引导页
            ViewVisibilityHelper.navigateWith(StringDecoder.decode(""), StringDecoder.decode("") to true)
        }
    }
}
