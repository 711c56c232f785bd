/*
 * Loads theme lists page by page. getNextPageThemeList builds a request on the IO dispatcher,
 * picking the paper or list endpoint from two SettingsStore flags, and passes itself to a
 * NextPageResponse. That handler later updates currPage and posts the parsed list into the
 * LiveData returned by getThemeLiveData. currPage is the shared cursor: it is advanced here before
 * each request and then overwritten from the response. The companion keeps a process-wide cached
 * index and theme list behind static accessors.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.SettingsStore

class CommonPageListViewModel : ViewModel() {

    var categoryId: String = ""

    var currPage: Long = 0

    var keyword: String = ""

    var pageNumber: Int = 1

    /**
     * Created on first access, so observers and the response handler share one LiveData instance.
     */
    private val themeLiveData = lazy { MutableLiveData<List<ThemeData>>() }

    fun getThemeLiveData() = themeLiveData.value

    fun getNextPageThemeList() =
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)

            // The "paper" endpoint is used when either flag is set, the "list" endpoint otherwise
            val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(
                if (SettingsStore.getAllowed() || SettingsStore.getCachedFlag()) "tool-activity-service/api/lazyWallPaper/new/paper"
                else "tool-activity-service/api/lazyWallPaper/new/list"))
            request.addParam(StringDecoder.decode(""), categoryId.toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            // Pre-increment: from the initial 0, the first request sends 1, and currPage becomes 1
            // before any reply arrives.
            request.addParam(StringDecoder.decode(""), ++currPage)
            request.addParam(StringDecoder.decode(""), 20)
            request.addParam(StringDecoder.decode(""), pageNumber)
            request.addParam(StringDecoder.decode(""), 1)
            request.execute(NextPageResponse(this@CommonPageListViewModel))
        }

    // Loading state is not tracked; this does nothing.
    fun setLoading(value: Boolean) {
    }

    companion object {
        @JvmStatic
        fun getCachedIndex() = cachedIndex

        @JvmField
        val instance: CommonPageListViewModel? = null

        @JvmStatic
        val cachedIndexValue get() = getCachedIndex()

        /**
         * Stays -1 until setCachedIndex is called.
         */
        private var cachedIndex: Int = -1

        @JvmStatic
        fun setCachedIndex(index: Int) {
            cachedIndex = index
        }

        @JvmStatic
        fun getThemeList() = getThemeListRaw()

        private var themeList: List<ThemeData> = ArrayList()

        @JvmStatic
        fun getThemeListRaw() = themeList

    }
}
