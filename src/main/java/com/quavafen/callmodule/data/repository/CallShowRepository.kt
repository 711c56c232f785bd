package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.coroutines.coroutineContext

/**
 * Theme files and the theme set as call show: downloads a theme's video, audio or picture to the path its
 * caller names, and reads or drops the stored setting theme.
 */
class CallShowRepository {

    companion object {
        /** The download running now; the detail page cancels it when it goes. */
        var downRun: Job? = null

        private val client = OkHttpClient()
    }

    /** Downloads url to path; gives the file, or null when the download fails. */
    fun downThemeVideo(url: String, path: String): Flow<File?> = flow {
        downRun = coroutineContext[Job]
        emit(download(url, path))
    }.flowOn(Dispatchers.IO)

    /** Downloads a picture to path; gives whether it arrived. */
    fun downThemeImage(url: String, path: String): Flow<Boolean> = flow {
        downRun = coroutineContext[Job]
        emit(download(url, path) != null)
    }.flowOn(Dispatchers.IO)

    fun getSettingThemeData(): ThemeData? = ThemeDao.getCurrentSettingTheme()

    suspend fun removeSettingThemeData(theme: ThemeData) {
        ThemeDao.remove(theme)
        File(theme.path).takeIf { theme.path.isNotEmpty() }?.delete()
    }

    private fun download(url: String, path: String): File? {
        val file = File(path)
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    return null
                }
                file.parentFile?.mkdirs()
                file.outputStream().use { body.byteStream().copyTo(it) }
            }
            return file
        } catch (e: Exception) {
            file.delete()
            return null
        }
    }
}
