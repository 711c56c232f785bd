/*
 * Listener for VideoWallpaperUtil's apply flow. On apply, it starts the video wallpaper service
 * with the fragment's context, then closes the given activity with RESULT_OK. Errors are ignored.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.os.Build
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.VideoWallpaperUtil

class WallpaperApplyCallback(private val fragment: ThemeShowFragment) : VideoWallpaperUtil.ApplyListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.startWallpaper(fragment.requireContext())
        // When activity is null, the service still starts, but no result is set and nothing is
        // finished.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The error message is neither shown nor logged.
     */
    override fun onError(msg: String?) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
