/*
 * Keeps one app-wide video caching proxy plus a preloader, and maps video URLs to proxy or cached
 * addresses. initCache must run first: it sets cacheServer, then preloadManager, and swallows any
 * failure, leaving preloadManager null. The other methods return early while preloadManager is
 * null, which keeps them from touching an unset cacheServer.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

/**
 * 全局视频缓存管理器
 */
object VideoCacheManager {
    @JvmStatic
    lateinit var cacheServer: HttpProxyCacheServer

    private var preloadManager: PreloadManager? = null

    private val requestedUrls = mutableListOf<String>()

    @JvmStatic
    fun initCache(context: Context) {
        try {
            // The cache lives in the app's cache directory and is capped at 66 files and 1024³ =
            // 1,073,741,824 bytes (1 GiB).
            cacheServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir)
                .maxCacheFilesCount(66)
                .maxCacheSize(1024L * 1024L * 1024L)
                .build()

            preloadManager = PreloadManager(context)
        } catch (e: Exception) {
            // 初始化失败时忽略
        }
    }

    //预加载视频
    @JvmStatic
    fun preloadUrl(videoUrl: String) {
        if (preloadManager == null) {
            return
        }
        // Each URL goes to the preloader at most once per process, because this list is never
        // cleared.
        if (requestedUrls.contains(videoUrl)) {
            return
        }
        requestedUrls.add(videoUrl)
        preloadManager!!.preload(videoUrl, 12)
    }

    /**
     * 视频缓存文件存在时返回其代理地址，否则返回 null
     */
    @JvmStatic
    fun getCachedPath(url: String): String? {
        if (preloadManager == null) {
            return null
        }
        var cachedPath: String? = null
        if (url.isNotEmpty()) {
            if (cacheServer.getCacheFile(url).exists()) {
                cachedPath = cacheServer.getProxyUrl(url)
            }
        }
        return cachedPath
    }

    /**
     * 获取视频的代理地址，取不到时返回原地址
     */
    @JvmStatic
    fun getProxyUrl(url: String): String {
        // Before initialisation this returns an empty string, not the input. Otherwise it uses the
        // server's proxy address when that is non-blank, and falls back to the original URL.
        if (preloadManager == null) {
            return ""
        }
        preloadManager!!.getProxyUrl(url)
        var res = url
        val proxyUrl = cacheServer.getProxyUrl(url)
        if (proxyUrl.isNotBlank()) {
            res = proxyUrl
        }
        return res
    }
}
