/*
 * Drives the ringtone screen. It loads categories and paged ring items through WallPaperApi,
 * downloads a chosen item and sets it as the system ringtone. Callback and collector classes write
 * results into the internal MutableLiveData fields, which the screen watches through read-only
 * LiveData views. A download runs through downloadRingtone, DownloadCollector and setRingtone, and
 * each outcome posts a RingtoneSettingState tagged with the list position. showRewardAd plays a
 * reward ad before the caller's action, and once that ad shows it preloads an interstitial that
 * InsertAdListener displays.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdPathResolver
import unnamed.CachedStringStore
import unnamed.EventTracker
import unnamed.StoragePaths2
import unnamed.WallPaperApi

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: CallShowRepository = CallShowRepository()
    /**
     * Filled by CategoryResponseCallback through postValue, which accepts values from background
     * threads.
     */
    internal val categoryListData = MutableLiveData<List<CategoryBean>>()
    val categories: LiveData<List<CategoryBean>> = categoryListData

    /**
     * The next page to request. ItemListResponseCallback moves it to the received page plus one,
     * and loadRingtoneItems can reset it.
     */
    var page: Int = 1
        internal set

    internal val themeListData = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = themeListData

    internal val settingStateData = MutableLiveData<RingtoneSettingState>()
    val settingState: LiveData<RingtoneSettingState> = settingStateData

    /**
     * Kept in fields so the load listeners can reach the worker created in the same call, and so
     * onCleared can destroy them.
     */
    private var rewardAdWorker: AdWorker? = null
    internal var insertAdWorker: AdWorker? = null

    /**
     * Holds a view built on an activity. It is set to null when the reward ad closes and in
     * onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    override fun onCleared() {
        super.onCleared()
        adTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }

    /**
     * Sends the category request on the IO dispatcher; the reply reaches categoryListData through
     * CategoryResponseCallback.
     */
    fun loadRingtoneCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            WallPaperApi.loadWallPaper(
                12,
                CategoryResponseCallback(this@RingtoneViewModel),
            )
        }
    }

    /**
     * A reload of -1 keeps the current counter, so repeated calls page forward as the callback
     * advances it. Any other value restarts from that page; for example, reload = 1 refreshes from
     * the first page.
     */
    fun loadRingtoneItems(categoryId: Int, reload: Int = -1) {
        if (reload != -1) {
            page = reload
        }
        viewModelScope.launch(Dispatchers.IO) {
            WallPaperApi.uploadWallPaperList(categoryId, false, page, 5, 18, 12,
                ItemListResponseCallback(this@RingtoneViewModel))
        }
    }

    /**
     * Calls onFinished at once when ads are not allowed. Otherwise it loads the reward ad and
     * calls onFinished when the ad closes or fails to load or show.
     */
    fun showRewardAd(activity: Activity, onFinished: () -> Unit) {
        if (!AdPathResolver.isAdAllowed()) {
            onFinished()
            return
        }

        // The worker is stored before load() runs below, so onAdLoaded can read it from
        // rewardAdWorker.
        rewardAdWorker = AdLoader2.loadAd(
            getApplication(), SceneAdRequest(StringDecoder.decode("")), null,
            object : AdLoadListener() {
                override fun onAdLoaded() {
                    val worker = rewardAdWorker
                    if (worker != null) {
                        // Ad permission and the activity's state are checked again because loading
                        // ends later, when the activity may already be gone.
                        if (AdPathResolver.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    onFinished()
                    adTipView?.dismiss()
                    adTipView = null
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    onFinished()
                }

                override fun onAdFailed(msg: String?) {
                    onFinished()
                }

                override fun onAdShowFailed() {
                    onFinished()
                }

                override fun onAdShowed() {
                    //预加载插屏
                    viewModelScope.launch(Dispatchers.Main){
                        // Creating the worker does not load it. InsertAdListener reads
                        // insertAdWorker, so this field must be set before load() is called.
                        insertAdWorker = AdLoader2.loadAd(getApplication(), SceneAdRequest(StringDecoder.decode("")),
                            null, InsertAdListener(this@RingtoneViewModel))
                        // Waits ten seconds after the reward ad shows before loading the
                        // interstitial, then checks ad permission again.
                        delay(10*1000L)
                        insertAdWorker?.let {
                            if(AdPathResolver.isAdAllowed()){
                               it.load()
                            }
                        }
                    }
                    // Built on the current top activity rather than the one passed in, and
                    // dismissed in onAdClosed.
                    adTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    adTipView?.show(StringDecoder.decode(""), false)
                }
            })
        rewardAdWorker?.let {
            if (AdPathResolver.isAdAllowed())
                it.load()
        }
    }

    /**
     * Downloads the item's video to its download path on IO and hands each emitted file to
     * DownloadCollector. The returned Job lets the caller cancel the download, and the view model
     * scope also cancels it when cleared.
     */
    fun downloadRingtone(position: Int, data: ThemeData): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.downThemeVideo(
                data.videoUrl,
                StoragePaths2.buildExternalDownloadPath(data.id)
            ).collect(
                DownloadCollector(
                    data, this@RingtoneViewModel, position
                )
            )
        }
    }

    /**
     * Called on every failure path, in both DownloadCollector and setRingtone. It records the song
     * name and the membership-dependent source.
     */
    internal fun trackSetRingtone(data: ThemeData) {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.songName,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to getEventSource()
        )
    }

    /**
     * Chooses between two decoded source strings depending on whether the user is a member.
     */
    private fun getEventSource(): String {
        val suffix = if (ThresholdMemberManager.isMember()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        return suffix
    }

    /**
     * Reached from DownloadCollector inside the IO download coroutine, so results go out through
     * postValue.
     */
    @WorkerThread
    fun setRingtone(position: Int, path: String, data: ThemeData) {
        val result = SystemUtil.setSystemRingtone(getApplication(), path)
        if (result) {
            // Success event, with the same shape as the one trackSetRingtone sends.
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to data.songName,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to getEventSource()
            )
            settingStateData.postValue(
                RingtoneSettingState(
                    acquired = true, error = "", position = position
                )
            )
            // Keeps the video URL of the most recently applied ringtone in CachedStringStore.
            CachedStringStore.instance.cachedValue = data.videoUrl
        } else {
            trackSetRingtone(data)
            settingStateData.postValue(
                RingtoneSettingState(
                    acquired = false, error = StringDecoder.decode(""), position = position
                )
            )
        }
    }
}
