/*
 * Asks for permissions via PermissionX, then on an IO coroutine downloads either the theme's cover
 * image or its video and passes the result on. requestPermissions stores the theme and the mode in
 * fields that the download methods read later. It must therefore run before them. The callback set
 * through setCallback hears false when permissions are denied or a download fails, so set it
 * before requesting.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StatsReporter2
import unnamed.StoragePaths2
import unnamed.VideoWallpaperUtil

/**
 * 主题和壁纸处理辅助类
 * 负责处理主题/壁纸的权限请求与后续处理
 */
class WallpaperSettingHelper {

    private val repository = CallShowRepository()
    private var theme: ThemeData? = null
    private var useWallpaper: Boolean = false
    private var callback: ((Boolean) -> Unit)? = null

    // 需要的权限列表
    private val permissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 请求文件权限
     */
    fun requestPermissions(
        activity: FragmentActivity,
        scope: CoroutineScope,
        path: String,
        theme: ThemeData,
        useWallpaper: Boolean
    ) {
        // Kept in fields because the permission result arrives asynchronously; a second call
        // before the first finishes overwrites both values.
        this.theme = theme
        this.useWallpaper = useWallpaper

        PermissionMediator(activity)
            .permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    downWallpaper(activity, scope)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""), *emptyArray<Any>())
                    // With no callback set, a denial produces only the toast.
                    callback?.invoke(false)
                }
            }
    }

    /**
     * 下载壁纸
     */
    private fun downWallpaper(activity: FragmentActivity, scope: CoroutineScope) {
        // Tied to the caller's scope, so cancelling that scope stops the download collection;
        // failure callbacks from here run on an IO thread.
        scope.launch(Dispatchers.IO) {
            if (useWallpaper) {
                applyPicture(activity)
            } else {
                downTheme(activity)
            }
        }
    }

    /**
     * 按图片路径处理当前主题
     */
    private suspend fun applyPicture(activity: FragmentActivity) {
        // Relies on requestPermissions having stored a theme; a null theme throws here.
        val picPath = StoragePaths2.buildPicturesPath(theme!!.title)
        // Every emitted value is handled: true hands picPath on, false reports failure.
        repository.downThemeImage(theme!!.detailCoverUrl, picPath).collect { arrived ->
            if (arrived) StatsReporter2.report(picPath, 1, ThemeDownloadCallback(activity, this)) else callback?.invoke(false)
        }
    }

    /**
     * 下载主题
     */
    private suspend fun downTheme(activity: FragmentActivity) {
        val resPath = StoragePaths2.buildFilesPath(theme!!.title)
        // A null file counts as a failed download.
        repository.downThemeVideo(theme!!.videoUrl, resPath).collect { file ->
            if (file != null) VideoWallpaperUtil.apply(resPath, false, activity, 1000, ApplyThemeCallback(), 1) else callback?.invoke(false)
        }
    }

    /**
     * 设置回调函数
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) {
        // Replaces any earlier callback; passing null silences failure reports.
        this.callback = callback
    }

    /**
     * 获取回调函数
     */
    fun getCallback(): ((Boolean) -> Unit)? {
        return callback
    }
}
