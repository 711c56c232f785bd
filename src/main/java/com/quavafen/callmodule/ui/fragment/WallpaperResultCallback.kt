/*
 * Wallpaper service callback that supplies the fragment's context and turns the set-wallpaper
 * result into feedback. On success it records a tracking event with the current theme's title and
 * shows success dialog 4. On failure it records a tracking event and shows a long toast, and it
 * returns early when the view model is not in wallpaper mode.
 */
package com.quavafen.callmodule.ui.fragment

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.WallpaperServiceCallback
import unnamed.EventTracker

class WallpaperResultCallback(
    private val fragment: ThemeShowFragment,
) : WallpaperServiceCallback {
    override fun getContext(): Context {
        // requireContext throws if the fragment is detached, so the service may ask for the
        // context only while the fragment is attached.
        val context = fragment.requireContext()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return context
    }

    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            EventTracker.track(
                StringDecoder.decode(""),
                fragment.viewModel.getCurrentTheme().title,
                StringDecoder.decode("")
            )
            // Code 4 is passed here, while WallpaperResultUpdater passes 5; setSuccessDialog uses
            // this code to pick which dialog to show.
            fragment.setSuccessDialog(4)
        } else {
            EventTracker.track(
                StringDecoder.decode(""),
                fragment.viewModel.getCurrentTheme().title,
                StringDecoder.decode("")
            )
            // The toast appears on every failure, whether or not the view model is in wallpaper
            // mode.
            ToastUtils.showLong(StringDecoder.decode(""))
            if (!fragment.viewModel.isWallpaperMode()) {
                for (i in 0 until 10) {

                }
                return
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
