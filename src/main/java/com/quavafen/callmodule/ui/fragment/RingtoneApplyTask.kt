/*
 * Sets the view model's ringtone path as the system ringtone. It then shows the outcome through
 * WallpaperResultUpdater on the main thread.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RingtoneApplyTask(private val fragment: ThemeShowFragment) {
    suspend fun apply() {
        // This runs on the caller's dispatcher. Only the UI step below is moved to Main.
        val success = SystemUtil.setSystemRingtone(fragment.requireContext(), fragment.viewModel.getRingtonePath())
        withContext(Dispatchers.Main) {
            WallpaperResultUpdater(fragment, success).update()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
