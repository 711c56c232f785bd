/*
 * Shows a reward video ad for a new-user screen and pages through theme data for one category.
 * loadRewardAd builds an AdWorker whose listener shows the ad once it loads and shows a tip view
 * once the ad is on screen. Closing the ad, or failing to load or show it, goes through
 * closeActivity. loadData finds the category, then loadThemeData fetches themes eight at a time
 * and posts them to themes, while loadNextPage reuses the stored categoryId and page. The shared
 * loading flag stops a second load from starting while one runs.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdPathResolver
import java.util.concurrent.atomic.AtomicBoolean

class NewUserVideoViewModel : ViewModel() {
    private var adWorker: AdWorker? = null
    private val themeLiveData = MutableLiveData<List<ThemeData>>()
    val repository = ThemeDataRepository()
    /**
     * Stays -1 until loadData matches a category, and loadNextPage sends whatever value is stored.
     */
    private var categoryId: Int = -1
    /**
     * Advances only after a successful fetch, so a failed fetch asks for the same page next time.
     */
    private var page = 1
    private val loading = AtomicBoolean(false)

    fun closeActivity(activity: Activity) {
        // Posts a bus event before finishing the activity.
        EventBus.post(StringDecoder.decode(""), "")
        activity.finish()
    }

    fun loadRewardAd(activity: Activity) {
        var tipView: RewardVideoAdTipView? = null
        // The listener captures activity and tipView, and adWorker is assigned before load() so
        // onAdLoaded can read it.
        adWorker = AdLoader2.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object : AdLoadListener() {
            override fun onAdLoaded() {
                // 广告加载成功
                adWorker?.let {
                    // The ad arrives asynchronously, so the activity state is checked again here;
                    // if any check fails, nothing is shown.
                    if (AdPathResolver.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }

            override fun onAdClosed() {
                // 广告被关闭
                tipView?.let {
                    it.dismiss()
                    // Cleared so a later close does not dismiss the same view twice.
                    tipView = null
                }
                closeActivity(activity)
            }

            override fun onAdFailed(msg: String?) {
                // 广告加载失败
                closeActivity(activity)
            }

            override fun onAdShowFailed() {
                // 广告展示失败
                closeActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                // 广告展示失败
                closeActivity(activity)
            }

            override fun onAdShowed() {
                // 广告展示成功
                PreferenceUtils.put(StringDecoder.decode(""), true)
                // Built on the current top activity, which may differ from the passed activity
                // while the ad is showing.
                val ctx = ActivityUtils.getTopActivity()
                tipView = RewardVideoAdTipView(ctx)
                tipView?.show(StringDecoder.decode(""), true)
            }
        })
        adWorker?.let {
            // If ads are not allowed, load() is never called and none of the listener callbacks
            // run.
            if (AdPathResolver.isAdAllowed()) {
                it.load()
            }
        }
    }

    val themes: LiveData<List<ThemeData>>
        get() = themeLiveData

    fun loadData() {
        if (!loading.compareAndSet(false, true)) return

        viewModelScope.launch(Dispatchers.IO) {
            // Reversed before the search, so firstOrNull returns the last match in the
            // repository's order.
            val categories = repository.fetchCategories(1).reversed()

            if (categories.isNotEmpty()) {
                val targetCategory = categories.firstOrNull { it.name == StringDecoder.decode("") }
                if (targetCategory != null) {
                    categoryId = targetCategory.id

                    // 加载该分类的主题数据
                    loadThemeData(categoryId) { themes ->
                        loading.set(false)
                        // postValue is used because this runs on the IO dispatcher.
                        themeLiveData.postValue(themes)
                    }
                }
            } else {
                loading.set(false)
                StringDecoder.decode("")
            }
        }
    }

    fun loadNextPage() {
        if (!loading.compareAndSet(false, true)) return

        viewModelScope.launch(Dispatchers.IO) {
            // 加载更多数据
            loadThemeData(categoryId) { themes ->
                loading.set(false)
                themeLiveData.postValue(themes)
            }
        }
    }

    private suspend fun loadThemeData(categoryId: Int, callback: (List<ThemeData>) -> Unit) {
        // Asks for page `page` with eight items; after two successful fetches, page is 3.
        val request = ThemeRequestData(categoryId, false, page, 8, 1, 1)
        try {
            val newData = repository.fetchThemes(request)
            page++

            callback(newData.list)
        } catch (e: Exception) {
            // On failure an empty list reaches the callback, and observers receive that empty list
            // as the new value.
            callback(ArrayList())
        }
    }

    override fun onCleared() {
        // Releases the ad worker when the view model is cleared.
        adWorker?.destroy()
        super.onCleared()
    }
}
