/*
 * Starts a theme video download for the view model's current theme and sends the progress flow to
 * a VideoDownloadCollector. A missing theme posts false and shows a toast instead.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.StoragePaths2

suspend fun downloadVideoInAlbumAction(model: ThemeShowViewModel, activity: FragmentActivity) {
    if (model.theme == null) {
        model.downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""))
        return
    }

    // Non-video themes fall through, so nothing is posted to downloadLiveData.
    if (model.theme.isVideo) {
        model.repository.downThemeVideo(
                model.theme.videoUrl,
                if (model.getContactList().isEmpty()) {
                    StoragePaths2.buildExternalDownloadPath(model.theme.id)
                } else {
                    StoragePaths2.buildCacheChildPath(model.theme.id)
                }
            )
            .collect(VideoDownloadCollector(model, activity))
    }
}
