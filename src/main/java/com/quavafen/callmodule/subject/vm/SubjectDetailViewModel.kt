package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder

/**
 * A subject's themes: the subject is a theme category, so its themes are that category's theme list, loaded page
 * by page as the theme list page loads it. refreshFinished tells whether the last page brought themes.
 */
class SubjectDetailViewModel : ViewModel() {
    private val themes = ThemeListViewModel()
    val themeList: LiveData<List<ThemeData>> = themes.getThemeListLiveData()

    private val hasMore = MutableLiveData<Boolean>()
    val refreshFinished: LiveData<Boolean> = hasMore

    fun loadThemes(categoryId: Int) = themes.loadThemeList(categoryId)

    fun refreshThemes(categoryId: Int, page: Int) = themes.refreshThemeList(categoryId, page)

    fun attach(owner: LifecycleOwner) {
        themeList.observe(owner) { hasMore.value = it.isNotEmpty() }
    }

    fun getThemeSource(): String = StringDecoder.decode("")
}
