/*
 * Drives a guide screen that picks a call-show theme, shows ads around applying it, and saves
 * guide progress before closing. load() stores the new-user flag in needRefresh, which later
 * steers the category choice, the ad scene, the exit ad and the exit bookkeeping, so it must be
 * set first. getSingleData() fetches categories, then a theme list, and publishes the first theme
 * to themeLive and SettingCallShowManager.currentTheme. download() runs a reward ad that ends in
 * openCallShowSetting(), whose result is posted to settingResult. updateSettingResult() runs an
 * exit ad that ends in exitSettings(), which writes preferences, posts an EventBus event and
 * finishes the activity.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.util.SharedPreferenceDelegate
import callshow.common.view.RewardVideoAdTipView

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.quavafen.callmodule.util.AdLoader2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import unnamed.AdPathResolver
import unnamed.EventTracker

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {
    init {
        StringDecoder.decode("")
    }
    /**
     * True on the new-user path. Each branch reads it when it runs, so changing it midway mixes
     * the two paths.
     */
    var needRefresh:Boolean=false
    /**
     * Each ad worker is kept in a field so onCleared() can destroy it.
     */
    private var rewardWorker: AdWorker? = null

    private var videoWorker: AdWorker? = null

    private var bannerWorker: AdWorker? = null

    private var cinemaWorker: AdWorker? = null
    /**
     * Created in onAdShowed, dismissed and cleared in onAdClosed, and dropped in onCleared.
     */
    @SuppressLint("StaticFieldLeak")

    private var tipView: RewardVideoAdTipView? = null

    /**
     * Never reset, so the countdown event is tracked at most once per ViewModel.
     */
    private val countDownStarted = AtomicBoolean(false)

    // Runs when the countdown ends: reports the event once, then loads the reward ad.
    private inner class CountDownFinish(
        private val pageName: String,
        private val onFinish: () -> Unit,
        private val activity: FragmentActivity
    ) : () -> Unit {

        override fun invoke() {
            StringDecoder.decode("")
            // compareAndSet limits the event to the first call, while onFinish and loadRewardAd
            // still run on every call.
            if (countDownStarted.compareAndSet(false, true)) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pageName)
            }
            onFinish()
            loadRewardAd(activity)
        }
    }

    val repository = ThemeDataRepository()

    /**
     * Created on first access, so settingResult and openCallShowSetting() share one instance.
     */
    private val lazyFlag = lazy { MutableLiveData<Boolean>() }

    private val mutableThemeLive = MutableLiveData<ThemeData>()
    val themeLive: LiveData<ThemeData> = mutableThemeLive

    /**
     * Stored level with default 1. It is sent with each returning-user request and moved forward
     * only in exitSettings().
     */
    private var prefLevel by SharedPreferenceDelegate(StringDecoder.decode(""),1)

    private fun currentLevel():Int{
        return prefLevel
    }
    /**
     * -1 means no returning-user list has loaded yet, so exitSettings() leaves the stored level
     * alone.
     */
    private var currentPage=-1

    private suspend fun loadThemeData(categoryId:Int, function: (themes:List<ThemeData>)->Unit) {
        val data = ThemeRequestData(
            categoryId,
            true,
            1, 1,
            1,
            1

        )
        // Any exception becomes an empty list, so the callback runs exactly once either way.
        try {
            val themeList = repository
                .fetchThemeList(data)
            function(themeList.list)
        }catch (e:Exception){
            function(arrayListOf())
        }
    }

    private suspend fun loadOldUserThemeData(categoryId:Int,function: (themes:List<ThemeData>)->Unit) {
        // Unlike the new-user request, this one sends the stored level.
        val data = ThemeRequestData(categoryId, false, currentLevel(), 1, 1, 2)
        try {
            val  themeList = repository.fetchThemeList(data)
            // Wraps around at the total. With level 3 and total 10, currentPage becomes 4. With
            // level 10 and total 10, it becomes 1.
            currentPage= if (currentLevel()<themeList.total) {
                currentLevel() + 1
            } else {
                1
            }
            function(themeList.list)
        } catch (e: Exception) {
            // currentPage is not touched on failure, so the stored level is kept.
            function(arrayListOf())
        }
    }

    private fun handleThemes(themes:List<ThemeData>){
        // Only the first theme is used. An empty list leaves themeLive and currentTheme unchanged.
        if (themes.isNotEmpty()) {
            StringDecoder.decode("") + themes[0]
            SettingCallShowManager.currentTheme = themes[0]
            // postValue hands the value to observers on the main thread.
            mutableThemeLive.postValue(themes[0])
        } else {
            StringDecoder.decode("")
        }
    }

    fun getSingleData() {
        viewModelScope.launch {
            val categoriesPase = repository.fetchCategories(1)
            // After reversing, reverse[0] is the last category in the fetched order.
            val reverse = categoriesPase.reversed()
            if (reverse.isNotEmpty()) {
                StringDecoder.decode("") + reverse[0].name
                if(!needRefresh){
                    // Returning-user path. If no name matches, nothing is loaded and themeLive
                    // stays empty.
                    val category =reverse.find {
                        it.name == StringDecoder.decode("") }
                    category?.let {
                        loadOldUserThemeData(it.id){themes->
                            handleThemes(themes)
                        }
                    }
                }else{
                    // New-user path: the last fetched category, using the new-user request.
                    val category = reverse[0]
                    loadThemeData(category.id){themes->
                        handleThemes(themes)
                    }
                }
            } else StringDecoder.decode("")
        }
    }

    fun flagLiveData() = lazyFlag.value

    val playTheme: LiveData<ThemeData> get() = themeLive

    val settingResult: MutableLiveData<Boolean> get() = flagLiveData()

    /** A new user gets the first theme of the newest category; a returning user the next theme of his level. */
    fun load(newUser: Boolean) {
        // Only records the flag and loads nothing. Call it before getSingleData() and the ad
        // methods.
        needRefresh = newUser
    }

    fun setContainer(group: ViewGroup) = loadBanner(group)

    /** A member sets the theme at once. */
    fun cacheTheme(activity: FragmentActivity) = openCallShowSetting(activity)

    /** Others watch the reward ad first. */
    fun download(activity: FragmentActivity) = loadRewardAd(activity)

    /** Back from the success preview: the page leaves after its video ad. */
    fun updateSettingResult(activity: FragmentActivity) {
        // Both exit ads end in exitSettings(), whether they show, close or fail.
        if (needRefresh) loadCinemaAd(activity) else loadVideoAd(activity)
    }

    fun close(activity: FragmentActivity) = exitSettings(activity)

    fun handleSettingFailed(activity: FragmentActivity) = exitSettings(activity)

    fun loadBanner(group: ViewGroup) {
        bannerWorker = AdLoader2.loadBannerAd(
            getApplication(),
            StringDecoder.decode(""), group
        )
    }

    fun exitSettings(activity: FragmentActivity) {
        // Set to true on every exit, whichever path was taken.
        PreferenceUtils.putBoolean(StringDecoder.decode(""), true)
        // A new user gets the cinema flag saved. A returning user gets the advanced level and the
        // show time saved.
        if(needRefresh){
            GuideManager.prefs.saveCinemaFlag(true)
        }else{
            if (currentPage!=-1){
                prefLevel=currentPage
            }
            GuideManager.prefs.recordShow(System.currentTimeMillis())
        }
        with(GuideManager.prefs) {
            // For a new user, the event depends first on isLaunchGuide(), then on
            // isGuideEnabledFlag(). A returning user always gets one fixed event.
            if(needRefresh){
                if (this.isLaunchGuide()) {
                    EventBus.post(StringDecoder.decode(""),"")
                } else if (this.isGuideEnabledFlag()) {
                    EventBus.post(StringDecoder.decode(""),"")
                } else {
                    EventBus.post(StringDecoder.decode(""),"")
                }
            }else{
                EventBus.post(StringDecoder.decode(""),"")
            }
        }
        // Runs after the preferences and events, so receivers see the updated state.
        activity.finish()
    }

    fun loadRewardAd(activity: FragmentActivity) {
        val sceneRequest = SceneAdRequest(
            StringDecoder.decode(if (needRefresh) "" else "")
        )
        // Closing or failing both lead to openCallShowSetting(), so a failed ad does not block
        // setting the theme.
        rewardWorker = AdLoader2.loadAd(
            getApplication(),
            sceneRequest, null, object : AdLoadListener() {
                override fun onAdClosed() {
                    tipView?.dismiss()
                    tipView = null
                    openCallShowSetting(activity)
                }

                override fun onAdFailed(msg: String?) {
                    openCallShowSetting(activity)
                }

                override fun onAdLoaded() {
                    rewardWorker?.let { ad ->
                        if (AdPathResolver.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                            ad.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    // Attached to the current top activity, which need not be the activity passed
                    // in.
                    tipView =
                        RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    tipView?.show(StringDecoder.decode(""), true)
                }

            })
        rewardWorker?.let { ad ->
            if (AdPathResolver.isAdAllowed()) {
                ad.load()
            } else {
                openCallShowSetting(activity)
            }
        }
    }

    fun loadVideoAd(activity: FragmentActivity) {
        // Members skip the ad and leave at once.
        if (ThresholdMemberManager.isMember()) {
            exitSettings(activity)
            return
        }
        // All four callbacks, including both onAdShowFailed overloads, end the page.
        videoWorker = AdLoader2.loadRewardVideo(activity, StringDecoder.decode(""), object : AdLoader2.Callback {
            override fun onAdClosed() {
                exitSettings(activity)
            }

            override fun onAdFailed(msg: String?) {
                exitSettings(activity)
            }

            override fun onAdShowFailed() {
                exitSettings(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                exitSettings(activity)
            }

        })
    }

    fun loadCinemaAd(activity: FragmentActivity) {
        // Same flow as loadVideoAd(), but with its own scene key and worker, and used on the
        // new-user path.
        if (ThresholdMemberManager.isMember()) {
            exitSettings(activity)
            return
        }
        cinemaWorker = AdLoader2.loadRewardVideo(activity, StringDecoder.decode(""), object : AdLoader2.Callback {
            override fun onAdClosed() {
                exitSettings(activity)
            }

            override fun onAdFailed(msg: String?) {
                exitSettings(activity)
            }

            override fun onAdShowFailed() {
                exitSettings(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                exitSettings(activity)
            }

        })
    }

    fun openCallShowSetting(activity: FragmentActivity) {
        // The flag from the setting flow is posted to settingResult. Calling flagLiveData() here
        // creates the LiveData if it was never read.
        SettingCallShowManager.startSettingCallShow(activity) {flag ->
            flagLiveData().postValue(flag)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the tip view without dismissing it, then destroys every worker that was created.
        tipView = null
        rewardWorker?.destroy()
        videoWorker?.destroy()
        bannerWorker?.destroy()
        cinemaWorker?.destroy()
    }

}
