/*
 * Categories come from the wallpaper API as a raw response that fastjson parses into a LiveData.
 * Every theme call is delegated to an inner ThemeListViewModel, so both theme LiveData getters
 * expose that one list and both page getters read its page index.
 */
package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.vm.ThemeListViewModel
import unnamed.WallPaperApi

/**
 * The fake pages' model: the theme categories (type 1, as the subject list loads them; an empty list stands for a
 * failed load) and a category's themes, page by page, through the theme list's own model and its page size.
 */
class FakeCallShowListViewModel : ViewModel() {
    private val categoryList = MutableLiveData<List<CategoryBean>>()
    private val themes = ThemeListViewModel()

    fun getCategoryList(): LiveData<List<CategoryBean>> = categoryList

    fun getCategoryListLiveData(): LiveData<List<CategoryBean>> = categoryList

    fun loadCategoryList(pageSize: Int) {
        // postValue is used so that the callbacks may run on any thread.
        WallPaperApi.loadWallPaper(1, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                // A null response gives an empty list, the same as a failure, so observers cannot
                // tell a category-less answer from a failed load.
                categoryList.postValue(
                    if (response == null) emptyList() else JSON.parseArray(response.toString(), CategoryBean::class.java)
                )
            }

            override fun onFailure(code: String?, msg: String?) {
                categoryList.postValue(emptyList())
            }
        })
    }

    fun getCallShowList(): LiveData<List<ThemeData>> = themes.getThemeListLiveData()

    fun loadCallShowList(categoryId: Int, page: Int = 1, sort: Int = 0, pageSize: Int) =
        themes.refreshThemeList(categoryId, page)

    fun getPage(): Int = themes.getPageIndex()

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = themes.getThemeListLiveData()

    /**
     * The second category id is set on the inner model first, ahead of the refresh, and
     * topPosition is passed in the page slot of that refresh.
     */
    fun loadThemeList(categoryId: Int, topPosition: Int, secondCategoryId: Int, size: Int) {
        themes.setPageCategoryId(secondCategoryId)
        themes.refreshThemeList(categoryId, topPosition)
    }

    fun getCurrentPage(): Int = themes.getPageIndex()

    fun setTabId(id: Int) = themes.setTabCategoryId(id)
}
