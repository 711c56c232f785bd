/*
 * Turns the tab API response into a list for the view model. Every non-null list is cached as
 * JSON, and that cache is reused when no data arrives.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.response.IResponse

/**
 * API 响应回调
 * 处理 Tab 配置数据的解析和缓存
 */
class TabsResponseCallback(
    private val onTabsLoaded: (List<MainTabBean>?) -> Unit,
    private val onTabsError: (String) -> Unit
) : IResponse<List<MainTabBean>> {

    /**
     * The code and message are dropped and handled as a null response, so a failed request still
     * falls back to the cached tabs.
     */
    override fun onFailure(code: String?, msg: String?) {
        onSuccess(null)
    }

    override fun onSuccess(data: List<MainTabBean>?) {
        var tabs = data

        // 网络成功时保存缓存
        if (tabs != null) {
            val tabsJson = JSON.toJSONString(tabs)
            SettingsCache.saveTabsJson(tabsJson)
        } else {
            // data 为 null，尝试从缓存读取
            if (!TextUtils.isEmpty(SettingsCache.loadTabsJson())) {
                tabs = JSON.parseArray(
                    SettingsCache.loadTabsJson(),
                    MainTabBean::class.java
                )
            }
        }

        // If the cache is empty or parses to null, tabs stays null and the error callback runs
        // instead.
        if (tabs != null) {
            onTabsLoaded.invoke(tabs)
        } else {
            onTabsError.invoke(StringDecoder.decode(""))
        }
    }
}
