/*
 * Handles the network reply started by loadThemeList. It decrypts the reply, URL-decodes it,
 * parses it into a ThemeList, posts the themes and caches them.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListResponse(
    private val model: ThemeShowViewModel,
) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        val deStr = EncodeUtils.decryptByPublic(t.toString())
        val decodeStr = URLDecoder.decode(deStr, StringDecoder.decode(""))
        val themeList = JSON.parseObject(decodeStr, ThemeList::class.java)
        themeList?.also {
            // An empty page only clears hasNext; the LiveData keeps its previous value.
            if (it.list.isNullOrEmpty()) {
                it.hasNext = false
            } else {
                model.themeListLiveData.postValue(it.list)
                // The list is stored under the current wallpaper name, so a later loadThemeList
                // without refresh can read it from getClassThemeByPage.
                ThemeDao.putClassTheme(it.list, model.getWallpaperNameText(), ThemeListViewModel.cacheType())
            }
        }
    }

    /**
     * Failures are ignored, so observers see no change.
     */
    override fun onFailure(code: String?, msg: String?) {

    }

}
