package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils

/**
 * 缓存管理
 * 用于缓存 Tab 配置 JSON 数据
 */
object SettingsCache {
    private val TABS_CACHE_KEY = StringDecoder.decode("")

    /**
     * 保存 Tabs JSON 到缓存
     */
    fun saveTabsJson(json: String) {
        if (json == StringDecoder.decode("")) return
        PreferenceUtils.putString(TABS_CACHE_KEY, json)
    }

    /**
     * 从缓存加载 Tabs JSON
     */
    fun loadTabsJson(): String {
        return PreferenceUtils.getString(TABS_CACHE_KEY, "")
    }
}
