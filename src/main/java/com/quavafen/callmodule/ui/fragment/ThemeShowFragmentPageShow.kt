/*
 * Asks VideoCacheManager to preload the video URLs of the pages next to the one onPageShow is
 * showing, each only after a bounds check against the theme list size.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.VideoCacheManager

/** 预加载相邻页面的视频资源。 */
internal fun ThemeShowFragment.preloadAdjacentPages(position: Int) {
    if (position + 1 < viewModel.getThemeList().size) {
        VideoCacheManager.preloadUrl(viewModel.getThemeList()[position + 1].videoUrl)
    }
    if (position - 1 > 0) {
        if (position - 1 < viewModel.getThemeList().size) {
            VideoCacheManager.preloadUrl(viewModel.getThemeList()[position - 1].videoUrl)
        }
    }
    if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
        println("i am a java")
    }
}
