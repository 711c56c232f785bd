/*
 * Keeps the first HttpProxyCacheServer read from VideoCacheManager.cacheServer and returns that
 * same object on every later call; the context argument is not read.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheManager

object ProxyServerHolder {
    private var proxyServer: HttpProxyCacheServer? = null

    @JvmStatic
    fun getInstance(context: Context): HttpProxyCacheServer {
        if (proxyServer == null) {
            proxyServer = VideoCacheManager.cacheServer
        }
        return proxyServer!!
    }
}
