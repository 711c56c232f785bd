/*
 * Prefetches part of each video through the shared HttpProxyCacheServer and later hands out a
 * proxy URL once enough of that video is on disk. preload first checks the cache files through
 * isCached, records one PreloadTask per URL in an insertion-ordered map and submits it to a small
 * thread pool. getProxyUrl looks the URL up in that map, cancels the task and picks the proxy or
 * the original URL, again by asking isCached.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.ProxyCacheException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PreloadManager(context: Context) {

    private val proxyServer = ProxyServerHolder.getInstance(context)

    /**
     * Core size 0, at most 3 threads and a SynchronousQueue with no buffer, so a fourth
     * simultaneous submit is rejected, and PreloadTask.execute catches and prints that rejection;
     * idle threads end after 30 seconds.
     */
    private val executor = ThreadPoolExecutor(0, 3,
            30L, TimeUnit.SECONDS,
            SynchronousQueue())

    /**
     * Keyed by the original URL, so a second preload of the same URL replaces the earlier entry.
     */
    private val tasks = LinkedHashMap<String, PreloadTask>()

    private var enabled = true

    /**
     * Without a recorded task the original URL comes back unchanged; with one, the task is
     * cancelled first so its download stops, and the proxy URL is returned only if the cache meets
     * that task's percent.
     */
    fun getProxyUrl(url: String): String {
        var result = url
        val task = tasks[url]
        if (task != null) {
            task.cancel()
            if (isCached(url, task.percent)) {
                result = proxyServer.getProxyUrl(url)
            }
        }
        return result
    }

    /**
     * Preload video url
     *
     * @param url target url
     * @param percent percent of video preload, 0-100
     */
    fun preload(url: String, percent: Int) {
        // Nothing is queued when the cache already holds the requested share of the video.
        if (!isCached(url, percent)) {
            val task = PreloadTask()
            task.url = url
            task.percent = percent
            task.proxyServer = proxyServer
            // Once more than six tasks are held, that is seven entries, all of them are dropped
            // before the new one is added.
            if (tasks.size > 6) {
                tasks.clear()
            }
            tasks[url] = task
            if (enabled) {
                task.execute(executor)
                task.listener = object : PreloadTask.PreloadListener {
                    override fun onFinish() {

                        // After this removal getProxyUrl finds no task for the URL and returns the
                        // original URL for it.
                        tasks[task.url]?.let {
                            tasks.remove(it.url)
                        }
                        enabled = true
                        synchronized(this) {
                            for (entry in tasks) {
                                task.execute(executor)
                                break
                            }
                        }
                    }

                    override fun onSuccess() {
                    }

                    override fun onStart() {
                    }

                    override fun onCancel() {
                    }

                    override fun onFail(code: Int, msg: String) {
                    }
                }
            }
        }
    }

    /**
     *判断视频是否已经缓存
     *
     * @param url 视频url
     * @param percent 预加载百分比
     * @return true 已缓存, false 未缓存
     */
    private fun isCached(url: String, percent: Int): Boolean {
        // A complete cache file under 1024 bytes is deleted and reported as not cached.
        val file = proxyServer.getCacheFile(url)
        if (file.exists()) {
            // 如果文件已经存在就不请求了，直接使用缓存
            return if (file.length() < 1024) {
                file.delete()
                false
            } else {
                true
            }
        }
        // A partial file counts only if it reaches percent of the absolute remote length, e.g.
        // percent 30 and length 10,000,000 need at least 3,000,000 bytes on disk.
        val partialFile = proxyServer.getTempCacheFile(url)
        if (partialFile.exists()) {
            try {
                val cacheStatus = proxyServer.getClients(url)
                val source = cacheStatus.getProxyCache()
                var contentLength = source.source.length()
                if (partialFile.length() < percent / 100.0 * Math.abs(contentLength)) {
                    return false
                }
                return true
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
                return false
            }
        } else {
            return false
        }
    }
}
