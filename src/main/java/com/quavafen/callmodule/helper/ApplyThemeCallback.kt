package com.quavafen.callmodule.helper

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.VideoWallpaperUtil

/** The detail page's live wallpaper: once the video is the service's, opens the system page that applies it. */
class ApplyThemeCallback : VideoWallpaperUtil.ApplyListener {
    override fun onActionApply(activity: Activity?) {
        activity?.let { VideoWallpaperService.startWallpaper(it) }
    }

    override fun onError(msg: String?) {
        ToastUtils.showLong(msg)
    }
}
