package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import com.xm.ark.encode.EncodeUtils
import unnamed.AdPathResolver
import unnamed.SettingsStore
import java.net.URLDecoder

/**
 * The theme list page's model: loads the list of a category page by page from the server, posts each page
 * (an empty one when a request fails) and keeps it, under its category and page, in the theme store.
 * Its companion holds the list that the detail pager opens on.
 */
class ThemeListViewModel : ViewModel() {

    private var categoryId = 0
    private var pageCategoryId = 0
    private var tabCategoryId = 0
    private var pageIndex = 1
    private var loading = false

    private val themeListLiveData = MutableLiveData<List<ThemeData>>()

    fun getThemeListLiveData(): MutableLiveData<List<ThemeData>> = themeListLiveData

    fun setCategoryId(id: Int) {
        categoryId = id
    }

    fun setPageCategoryId(id: Int) {
        pageCategoryId = id
    }

    fun setTabCategoryId(id: Int) {
        tabCategoryId = id
    }

    fun getCurrentCategoryId(): Int = categoryId

    fun getPageIndex(): Int = pageIndex

    fun isLoading(): Boolean = loading

    /** Loads the category's list again from the given page. */
    fun refreshThemeList(id: Int, page: Int) {
        pageIndex = page
        loadThemeList(id)
    }

    /** Loads the next page of the category. */
    fun loadThemeList(id: Int) {
        categoryId = id
        loading = true
        val page = pageIndex
        RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(
            if (SettingsStore.getAllowed() || SettingsStore.getCachedFlag()) "tool-activity-service/api/lazyWallPaper/new/paper"
            else "tool-activity-service/api/lazyWallPaper/new/list"))
            .addParam(StringDecoder.decode(""), id)
            .addParam(StringDecoder.decode(""), false)
            .addParam(StringDecoder.decode(""), page)
            .addParam(StringDecoder.decode(""), 18)
            .execute(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val themeList = JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")),
                        ThemeList::class.java
                    )
                    val list = themeList?.list.orEmpty()
                    if (list.isNotEmpty()) {
                        pageIndex = page + 1
                        currentPage = page.toLong()
                        ThemeDao.putClassTheme(list, id.toString(), page.toLong())
                    }
                    loading = false
                    themeListLiveData.postValue(list)
                }

                override fun onFailure(code: String?, msg: String?) {
                    loading = false
                    themeListLiveData.postValue(emptyList())
                }
            })
    }

    fun loadMore() {
        loadThemeList(categoryId)
    }

    /** Loads the list again from its first page. */
    fun reloadData() {
        refreshThemeList(categoryId, 1)
    }

    /** For a new user the first page becomes the list that the detail pager opens on (ThemeListFragment.autoJump opens it). */
    fun handleNewUserProcess() {
        if (AdPathResolver.isNewUser()) {
            cachedThemeList.clear()
            cachedThemeList.addAll(themeListLiveData.value.orEmpty())
            cachedPageIndex = pageIndex
        }
    }

    companion object {
        @JvmStatic
        var currentPage: Long = 1

        /** The page under which the themes that a list answer brings are stored. */
        @JvmStatic
        fun cacheType(): Long = currentPage

        private val cachedThemeList = mutableListOf<ThemeData>()

        private var cachedPageIndex = 1

        /** The list the detail pager opens on, as the list page last showed it. */
        @JvmStatic
        fun getCachedThemeList(): MutableList<ThemeData> = cachedThemeList

        @JvmStatic
        fun cachedThemeList(): MutableList<ThemeData> = cachedThemeList

        @JvmStatic
        fun themes(): List<ThemeData>? = cachedThemeList

        @JvmStatic
        fun getCachedPageIndex(): Int = cachedPageIndex

        /** The ad entries among the cached themes. */
        @JvmStatic
        fun advertisingData(): List<ThemeData> = cachedThemeList.filter { it.advertisement != null }

        /** The page whose list was cached last. */
        private var cachedSource = ""

        @JvmStatic
        fun setSource(source: String) {
            cachedSource = source
        }

        /** Drops the cached list when a page other than the list opens the detail pager. */
        @JvmStatic
        fun release(source: String) {
            if (source == cachedSource) return
            cachedThemeList.clear()
            cachedPageIndex = 1
        }
    }
}
