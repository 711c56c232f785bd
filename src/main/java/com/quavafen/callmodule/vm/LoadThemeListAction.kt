/*
 * Fills themeListLiveData in order from three sources: the list ThemeListViewModel already holds,
 * then local ThemeDao rows, then a network request whose reply ThemeListResponse decodes, posts
 * and caches.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import unnamed.SettingsStore
import unnamed.StoragePaths2

suspend fun loadThemeList(model: ThemeShowViewModel, refresh: Boolean) {
    // Reuse the theme list already held by ThemeListViewModel
    if (model.getWallpaperNameText() != StoragePaths2.getThemeCacheDir() &&
        model.getWallpaperNameText() != StringDecoder.decode("") &&
        model.getWallpaperNameText() != StringDecoder.decode("")
    ) {
        // This only applies when the wallpaper name is none of the three excluded values. An empty
        // or null cached list falls through to the local lookup.
        if (!ThemeListViewModel.cachedThemeList().isNullOrEmpty()) {
            model.themeListLiveData.postValue(ThemeListViewModel.cachedThemeList())
            return
        }
    }
    val wallpaperName = model.getWallpaperNameText()
    val themeList =
        if (wallpaperName == StringDecoder.decode("")) {
            ThemeDao.getLikeThemeList()
        } else if (wallpaperName == StringDecoder.decode("")) {
            model.setNetworkAvailable(false)
            return
        } else {
            ThemeDao.getClassThemeByPage(model.getWallpaperNameText(), 1L)
        }
    // Local rows win unless refresh is set. A refresh, or an empty local result, always goes to
    // the network.
    if (themeList.isNotEmpty() && !refresh) {
        model.setNetworkAvailable(true)
        model.themeListLiveData.postValue(themeList)
        return
    }

    // Either SettingsStore flag being true selects the paper endpoint; otherwise the list endpoint
    // is used.
    val type =
        if (SettingsStore.getAllowed() || SettingsStore.getCachedFlag()) "tool-activity-service/api/lazyWallPaper/new/paper" else "tool-activity-service/api/lazyWallPaper/new/list"
    // A non-numeric wallpaper name sends null for the first parameter. The page index and ring
    // type come from the model, so they must be set before this runs.
    RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(type))
        .addParam(StringDecoder.decode(""), model.getWallpaperNameText().toIntOrNull())
        .addParam(StringDecoder.decode(""), false)
        .addParam(StringDecoder.decode(""), model.pageIndex)
        .addParam(StringDecoder.decode(""), 18)
        .addParam(StringDecoder.decode(""), model.ringType)
        .execute(ThemeListResponse(model))
}
