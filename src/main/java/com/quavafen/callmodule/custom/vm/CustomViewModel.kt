/*
 * Loads the device's external video entries from the MediaStore and publishes them as VideoInfo
 * objects through the videoList LiveData. A caller starts getVideoList with a Context and observes
 * videoList for the result. The query and the row mapping run on the IO dispatcher inside
 * viewModelScope, so the work stops when the ViewModel is cleared. A failed query posts an empty
 * list, while a null cursor posts nothing and leaves the last value in place.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomViewModel : ViewModel() {
    /**
     * Always written from a background thread, so updates go through postValue; observers see the
     * full list, an empty list after an exception, or no change when the resolver returns no
     * cursor.
     */
    val videoList = MutableLiveData<List<VideoInfo>>()

    fun getVideoList(context: Context) {
        // Running in viewModelScope on Dispatchers.IO keeps the ContentResolver query off the main
        // thread and cancels it with the ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<VideoInfo>()

            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            val selection = StringDecoder.decode("")
            val selectionArgs = arrayOf<String>(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val sortOrder = StringDecoder.decode("")
            // Any exception raised in this block, including a column name that
            // getColumnIndexOrThrow cannot find, is caught below.
            try {
                // 查询失败时不更新列表
                val cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, sortOrder
                ) ?: return@launch
                // The use block closes the cursor even when reading a row throws.
                cursor.use { cursor ->
                    val idColumn: Int =
                        cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // Column indexes are resolved once here instead of once per row; each of the
                    // five lookups throws if its column is absent from the result.
                    val titleColumn: Int =
                        cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val dataColumn: Int = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeColumn: Int =
                        cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationColumn: Int =
                        cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once; zero rows still post an empty list.
                    while (cursor.moveToNext()) {
                        val videoInfo = VideoInfo()
                        videoInfo.id = cursor.getInt(idColumn)
                        videoInfo.title = cursor.getString(titleColumn)
                        videoInfo.path = cursor.getString(dataColumn)
                        videoInfo.size = cursor.getLong(sizeColumn)
                        videoInfo.duration = cursor.getLong(durationColumn)
                        list.add(videoInfo)
                    }
                    cursor.close()
                    // Posted only after every row has been read, so observers never receive a
                    // partial list.
                    videoList.postValue(list)
                }
            } catch (e: Exception) {
                // An exception replaces any earlier list with an empty one instead of keeping
                // stale data.
                videoList.postValue(ArrayList())
            }
        }
    }
}
