/*
 * Handles the page request's reply: a successful payload is decrypted, URL-decoded and parsed into
 * a ThemeList, which is applied to the owning view model, while a failure only calls
 * setLoading(false).
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageResponse(private val model: CommonPageListViewModel) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        model.setLoading(false)
    }

    override fun onSuccess(data: Any?) {
        val list = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(
                    data.toString()
                ), StringDecoder.decode("")
            ), ThemeList::class.java
        )

        // A null parse result leaves the view model unchanged.
        list?.also(::applyNextPage)
    }

    private fun applyNextPage(list: ThemeList) = list.run {
        model.currPage = currPage.toLong()
        // Replaces the parsed flag with a content check, so an empty or null list posts nothing.
        hasNext = !list.list.isNullOrEmpty()
        if (list.hasNext) {
            model.getThemeLiveData().postValue(list.list)
        }
    }

}
