/*
 * Bridges the wallpaper service's callback to the helper: the service takes its context from the
 * activity, and the result goes to whatever callback the helper holds at that moment.
 */
package com.quavafen.callmodule.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.obraren.wallpapersdk.service.WallpaperServiceCallback

/** Tells the helper's caller whether the picture became the wallpaper. */
class ThemeDownloadCallback(
    private val activity: FragmentActivity,
    private val helper: WallpaperSettingHelper
) : WallpaperServiceCallback {
    override fun getContext(): Context = activity

    override fun onSetWallpaperResult(success: Boolean) {
        helper.getCallback()?.invoke(success)
    }
}
