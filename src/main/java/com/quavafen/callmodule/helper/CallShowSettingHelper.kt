package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.StoragePaths2

/**
 * Sets a theme as the call show: the ROM's call-show permissions, then the theme video downloaded to the
 * call-show file and the theme stored as the current one. The result listener hears true or false, on a
 * background thread when the download ran.
 */
class CallShowSettingHelper : LifecycleObserver {

    private var resultListener: ((Boolean) -> Unit)? = null

    private var job: Job? = null

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    fun setCallShow(activity: FragmentActivity, source: String, theme: ThemeData) {
        CallshowPermissionManager.checkAndRequestPermission(activity, source) { granted ->
            if (granted) {
                job = activity.lifecycleScope.launch(Dispatchers.IO) {
                    val file = CallShowRepository().downThemeVideo(theme.videoUrl, StoragePaths2.getFilesDirPath()).first()
                    if (file != null) {
                        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
                        theme.isCurrentTheme = true
                        theme.isTheme = true
                        theme.isVideoDownloadSuccess = true
                        ThemeDao.put(theme)
                        StoragePaths2.setCurrentTheme(theme)
                    }
                    resultListener?.invoke(file != null)
                }
            } else {
                resultListener?.invoke(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
        resultListener = null
    }
}
