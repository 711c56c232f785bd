package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.WallPaperApi

/**
 * The theme categories and the pages of a category's themes, read from the server the way the ringtone lists are:
 * categories as a plain list, a theme page encrypted and URL-encoded.
 */
class ThemeDataRepository {

    /** The categories of the given type; empty when the request fails. */
    suspend fun fetchCategories(type: Int): List<CategoryBean> = suspendCancellableCoroutine { continuation ->
        WallPaperApi.loadWallPaper(type, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                continuation.resume(
                    if (response == null) emptyList() else JSON.parseArray(response.toString(), CategoryBean::class.java)
                )
            }

            override fun onFailure(code: String?, msg: String?) {
                continuation.resume(emptyList())
            }
        })
    }

    /** One page of themes; throws when the request fails. */
    suspend fun fetchThemeList(request: ThemeRequestData): ThemeList = suspendCancellableCoroutine { continuation ->
        WallPaperApi.uploadWallPaperList(request.categoryId, request.hot, request.page, request.limit,
            request.position, request.type, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    try {
                        continuation.resume(JSON.parseObject(URLDecoder.decode(
                            EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode("")),
                            ThemeList::class.java))
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    continuation.resumeWithException(IllegalStateException("$code $msg"))
                }
            })
    }

    suspend fun fetchThemes(request: ThemeRequestData): ThemeList = fetchThemeList(request)
}
