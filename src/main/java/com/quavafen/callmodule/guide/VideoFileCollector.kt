/*
 * Forwards every file emitted by the theme-video download flow, null included, to
 * applyDownloadedVideo with its stored activity and callback.
 */
package com.quavafen.callmodule.guide

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoFileCollector(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val callback: (Boolean) -> Unit,
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        SettingCallShowManager.applyDownloadedVideo(activity, value, callback)
    }
}
