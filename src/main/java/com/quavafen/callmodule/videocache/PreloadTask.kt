/*
 * Runs one prefetch of a video through the local proxy, so that the proxy writes the first part of
 * the stream to its cache. execute submits the task once per cycle, and run checks the cache state
 * and calls preloadBytes only when fewer bytes are available than the requested percent. The
 * listener hears start, success, fail, cancel and finish. Both flags are cleared at the end of
 * run, so the same task object can be submitted again.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

class PreloadTask : Runnable {

    var url: String = ""

    lateinit var proxyServer: HttpProxyCacheServer

    var percent = 0

    /**
     * Polled by run and by the read loop; cancel sets it only while the task is submitted.
     */
    private var cancelled = false

    private var submitted = false

    lateinit var listener: PreloadListener

    interface PreloadListener {
        /**
         * 开始下载
         */
        fun onStart()

        /**
         * 下载成功
         */
        fun onSuccess()

        /**
         * 下载失败
         *
         * @param code failed code
         * @param msg  message
         */
        fun onFail(code: Int, msg: String)

        /**
         * 下载取消
         */
        fun onCancel()

        /**
         * 下载结束
         */
        fun onFinish()
    }

    /**
     * A second call before run has finished is ignored.
     */
    fun execute(service: ExecutorService) {
        if (submitted) {
            return
        }
        submitted = true

        try {
            service.submit(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * onCancel fires even for a task that was never submitted, but the flag is set only for a
     * submitted one.
     */
    fun cancel() {
        if (submitted) {
            cancelled = true
        }
        if (this::listener.isInitialized) {
            listener.onCancel()
        }
    }

    private fun preloadBytes(bytes: Long) {
        // Byte budget, e.g. percent 20 of 5,000,000 bytes gives 1,000,000; the product is
        // truncated to Int.
        val limit = (percent / 100.0 * bytes).toInt()
        var connection: HttpURLConnection? = null
        try {
            // Reading through the proxy URL instead of the origin makes the proxy server store
            // what is read.
            val targetUrl = proxyServer.getProxyUrl(url)
            connection = URL(targetUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.setRequestProperty(StringDecoder.decode(""), String.format(StringDecoder.decode(""), 0, limit))
            val inputStream = BufferedInputStream(connection.getInputStream())

            val buffer = ByteArray(8 * 1024)
            var total: Int = -1
            var offset: Int
            // Stops at end of stream, on cancellation or once the running count reaches the
            // budget; the last two cases report onSuccess.
            while (true) {
                offset = inputStream.read(buffer)
                if (offset == -1) {
                    break
                }
                total += offset
                if (cancelled || total >= limit) {
                    listener.onSuccess()
                    break
                }
            }
            //没有预加载
            if (total == -1) {
                val file = proxyServer.getCacheFile(url)
                if (file.exists()) {
                    file.delete()
                }
                listener.onFail(-1, url)
            }
        } catch (ex: Exception) {
            listener.onFail(-2, url)
        } finally {
            // onFinish runs on every way out of preloadBytes, after the connection is closed.
            connection?.disconnect()
            listener.onFinish()
        }
    }

    override fun run() {
        if (this::listener.isInitialized) {
            listener.onStart()
        }
        try {
            if (!cancelled) {
                // A ProxyCacheException from this block is printed, and the flags below are still
                // reset.
                val proxyCacheStatus = proxyServer.getClients(url)
                val source = proxyCacheStatus.getProxyCache()
                // Only an incomplete cache is topped up, and preloadBytes gets the absolute remote
                // length.
                if (!source.cache.isCompleted()) {
                    val contentLength = source.source.length()
                    // 可读的缓存长度
                    val cachedLength = source.cache.available()
                    // 如果缓存的大小小于预加载百分比对应的大小，那就预加载
                    if (cachedLength.toDouble() < percent / 100.0 * Math.abs(contentLength)) {
                        preloadBytes(Math.abs(contentLength))
                    }
                }
            }
        } catch (e: ProxyCacheException) {
            e.printStackTrace()
        }
        // Clearing submitted lets execute accept this task again.
        submitted = false
        cancelled = false
    }

}
