/*
 * Holds the theme chosen to be set as call show and drives applying it. A ROM-specific permission
 * check runs first; then, on an IO coroutine, the theme video is downloaded and each emitted file
 * goes through VideoFileCollector into applyDownloadedVideo. That step extracts audio, then either
 * hands the video to VideoRingtoneHelper or stores the audio path as the theme's ringtone, and
 * resetCurrentTheme persists the theme as current. currentTheme must be assigned before
 * startSettingCallShow, and results are reported through the Boolean callback.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.AudioExtractor
import com.quavafen.callmodule.util.FlagStore
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AppProviderManager
import unnamed.EventTracker
import unnamed.StoragePaths2
import unnamed.StorageUtils
import java.io.File

object SettingCallShowManager {

    /**
     * Must be assigned before startSettingCallShow or applyDownloadedVideo; readers guard with
     * isInitialized or hasCurrentTheme.
     */
    @JvmStatic
    lateinit var currentTheme: ThemeData

    /**
     * Set true when a system video ringtone is being applied; only setVideoDownloading sets it
     * back.
     */
    private var videoDownloading = false

    private val repository = CallShowRepository()

    @JvmStatic
    fun resetCurrentTheme() {
                // Removes every stored record flagged as current theme, then saves currentTheme
                // with the current, theme and downloaded flags set.
                val dao = ThemeDao
                dao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
                    .build().remove()
                // 设置当前主题
                currentTheme.isCurrentTheme = true
                currentTheme.isTheme = true
                currentTheme.isVideoDownloadSuccess = true

                // 更新当前微信主题
                val wechatCount = dao.getThemeDataBox().query()
                    .equal(ThemeData_.isCurrentWechatTheme, true)
                    .and()
                    .equal(
                        ThemeData_.videoUrl,
                        currentTheme.videoUrl,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build().count()
                // Keeps the WeChat flag only if another current WeChat theme has the same video
                // URL, compared case-insensitively.
                currentTheme.isCurrentWechatTheme = wechatCount > 0
                dao.put(currentTheme)

    }

    @JvmStatic
    fun startSettingCallShow(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // Without a chosen theme the event is still logged and the caller gets false immediately.
        if (!::currentTheme.isInitialized) {
            EventTracker.track(
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            function(false)
            return
        }

        EventTracker.track(
            StringDecoder.decode(""),
            currentTheme.title,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        // 检查权限
        val settingPermission: ISettingPermission =
            if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                HuaweiPermissionImpl(StringDecoder.decode(""))
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(StringDecoder.decode(""))
            } else {
                OVPermissionImpl(StringDecoder.decode(""))
            }
        EventTracker.trackEvent(StringDecoder.decode(""))
        // The lambda receives whether the permission was granted; a refusal reports false.
        settingPermission.checkAndRequestPermission(activity) {
            if (it) {
                // The callback may therefore run on an IO thread rather than the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Checked again because the permission flow returns asynchronously.
                    if (!::currentTheme.isInitialized) {
                        function(false)
                        return@launch
                    }
                    // Only video themes are downloaded; any other theme reports false.
                    if (currentTheme.isVideo) {
                        // 下载视频
                        val videoRingtoneUrl = currentTheme.videoUrl
                        // The download target is keyed by the theme id.
                        val path = StoragePaths2.buildExternalDownloadPath(currentTheme.id)
                        // Each file the download flow emits is passed to applyDownloadedVideo
                        // through the collector.
                        getRepository().downThemeVideo(videoRingtoneUrl, path)
                            .collect(
                                VideoFileCollector(
                                    activity,
                                    function
                                )
                            )
                    } else {
                        function(false)
                    }
                }
            } else {
                function(false)
            }

        }
    }

    /** Whether a theme has been chosen to set. */
    @JvmStatic
    val hasCurrentTheme: Boolean
        get() = ::currentTheme.isInitialized

    @JvmStatic
    val isVideoDownloading: Boolean
        get() = videoDownloading

    /**
     * Defaults to true; cleared after a system video ringtone succeeds, and gates saving the
     * extracted audio as the theme ringtone.
     */
    private var ringtoneEnabled: Boolean = true

    @JvmStatic
    val isRingtoneEnabled: Boolean
        get() = ringtoneEnabled

    @JvmStatic
    fun setRingtoneEnabled(enabled: Boolean) {
        this.ringtoneEnabled = enabled
    }

    /**
     * Reports false for a null file or failed extraction; otherwise the outcome of applying the
     * video or audio ringtone.
     */
    @JvmStatic
    @WorkerThread
    fun applyDownloadedVideo(
        activity: androidx.fragment.app.FragmentActivity,
        file: File?,
        function: (Boolean) -> Unit,
    ) {
        if (file != null) {
            val callShow = currentTheme
            val externalStoragePath =
                StoragePaths2.buildExternalStoragePath(callShow.title)
            val internalSaveRingtonePath = StoragePaths2.getFilesDirPath()


            // 先删除已有的文件
            StorageUtils.deleteRecursive(externalStoragePath)
            StorageUtils.deleteRecursive(internalSaveRingtonePath)

            val absolutePath = file.absolutePath
            // The returned flag alone decides success; the rename fallback below does not change
            // it.
            val setSuccess = AudioExtractor.extractAudio(
                absolutePath, externalStoragePath, internalSaveRingtonePath
            )


            // 铃声文件不存在时，在目录中查找路径包含它的文件并重命名
            val extraFile = File(internalSaveRingtonePath)
            if (!extraFile.exists()) {
                val file2External = File(StoragePaths2.getFilesDir())
                val files = file2External.listFiles()
                if (files?.isNotEmpty() == true) {
                    for (imf in file2External.listFiles()!!) {
                        if (imf.absolutePath.contains(internalSaveRingtonePath)) {
                            imf.renameTo(extraFile)
                            break
                        }
                    }
                }

            }


            if (setSuccess) {
                // When the device supports video ringtones, the flags are set before handing the
                // file over, and resetCurrentTheme runs whether or not the handler succeeds.
                if (VideoRingtoneHelper.isSupported(activity)) {
                    NewUserSettingActivity.pendingRingtoneCheck = true
                    AppProviderManager.getInstance().getAppProvider()?.setLifecycleEnabled(false)
                    videoDownloading = true
                    VideoRingtoneHelper.setVideoRingtone(
                        activity,
                        file.absolutePath
                    ) { handle: Boolean ->
                        if (handle) {
                            ringtoneEnabled  = false
                        }
                        resetCurrentTheme()
                        function(handle)
                    }
                } else {
                    // The ringtone path is set on the same object resetCurrentTheme stores, so it
                    // is persisted with the theme.
                    if (ringtoneEnabled) {
                        callShow.ringtone = externalStoragePath
                        FlagStore.writeString(StringDecoder.decode(""), callShow.title)
                    }
                    resetCurrentTheme()
                    function.invoke(true)
                }
            } else {
                function.invoke(false)
            }
        } else {
            function.invoke(false)
        }
    }

    /**
     * Public setter for the flag that applyDownloadedVideo turns on.
     */
    @JvmStatic
    fun setVideoDownloading(videoDownloading : Boolean) {
        SettingCallShowManager.videoDownloading = videoDownloading
    }

    /**
     * Returns the single repository instance created with this object.
     */
    @JvmStatic
    fun getRepository(): CallShowRepository {
        return  repository
    }
}
