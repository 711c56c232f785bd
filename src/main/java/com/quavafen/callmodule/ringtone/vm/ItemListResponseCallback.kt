/*
 * Decrypts and URL-decodes a page of themes and advances the view model's page counter. It stamps
 * each theme with a random popularity and posts the list to themeListData. Null replies, empty
 * pages and failures all post an empty list.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Random

internal class ItemListResponseCallback(private val model: RingtoneViewModel) : IResponse<Any> {
    override fun onSuccess(reponse: Any?) {
        if(reponse == null){
            model.themeListData.postValue(ArrayList())
            return
        }
        // the response body is encrypted, then URL-encoded
        val list =JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(reponse.toString()),StringDecoder.decode("")),ThemeList::class.java)
        // The next request uses the returned page plus one, so receiving page 3 means page 4 loads
        // next. This also runs when the page is empty.
        model.page = list.currPage+1
        if(list.list.isNotEmpty()){
            // random popularity between 30 and 89
            model.themeListData.postValue(list.list.map {
                it.ringtoneHot = Random().nextInt(60)+30
                it
            })
        }else{
            model.themeListData.postValue(ArrayList())
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        model.themeListData.postValue(ArrayList())
    }
}
