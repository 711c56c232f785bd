package com.quavafen.callmodule.ringtone.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import unnamed.WallPaperApi
import java.net.URLDecoder

/**
 * The daily special songs: the first page of the ringtone list (type 12) of the category that the ringtone page's
 * "more" opens on, decoded as the ringtone list is. An empty list stands for a failed load.
 */
class DailySpecialSongViewModel : ViewModel() {
    private val songList = MutableLiveData<List<ThemeData>>()
    val songListData: LiveData<List<ThemeData>> = songList

    fun loadSongs(categoryId: Int) {
        WallPaperApi.uploadWallPaperList(categoryId, false, 1, 20, 18, 12, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                songList.postValue(try {
                    JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()),
                        StringDecoder.decode("")), ThemeList::class.java).list
                } catch (e: Exception) {
                    emptyList()
                })
            }

            override fun onFailure(code: String?, msg: String?) {
                songList.postValue(emptyList())
            }
        })
    }
}
