package com.quavafen.callmodule.vm

import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/** Takes the downloaded video of the album download: a saved file goes to the media store (the album), and the result to the page. */
class VideoDownloadCollector(
    private val model: ThemeShowViewModel,
    private val activity: FragmentActivity
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            MediaScannerConnection.scanFile(activity, arrayOf(value.path), null, null)
        }
        model.downloadLiveData.postValue(value != null)
    }
}
