/*
 * Receives the file emitted by the view model's download flow and clears the ringtone location
 * named after the song. It then checks the download against that location and either hands the
 * path to setRingtone or records the failure. On failure it posts a not-acquired state for the
 * same list position.
 */
package com.quavafen.callmodule.ringtone.vm

import callshow.common.util.FileChecker
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StorageUtils
import unnamed.StoragePaths2
import java.io.File

internal class DownloadCollector(
    private val data: ThemeData,
    private val model: RingtoneViewModel,
    private val position: Int
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val path = StoragePaths2.buildExternalStoragePath(data.songName)
            // Removes whatever already sits at the target path before the check runs against it.
            StorageUtils.deleteRecursive(path)
            val r = FileChecker.verify(
                StoragePaths2.buildExternalDownloadPath(data.id),
                path,
                ""
            )
            if (r) {
                model.setRingtone(position, path, data)
            } else {
                model.trackSetRingtone(data)
                model.settingStateData.postValue(
                    RingtoneSettingState(
                        acquired = false, error = StringDecoder.decode(""), position = position
                    )
                )
            }
        } else {
            model.trackSetRingtone(data)
            model.settingStateData.postValue(
                RingtoneSettingState(
                    acquired = false, error = StringDecoder.decode(""), position = position
                )
            )
        }
    }


}
