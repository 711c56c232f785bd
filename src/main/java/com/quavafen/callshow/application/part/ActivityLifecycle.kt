package com.quavafen.callshow.application.part

import android.app.Activity
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.quavafen.callshow.StringDecoder
import unnamed.AdPathResolver
import unnamed.LifecycleTracker

class ActivityLifecycle : LifecycleTracker.LifecycleListener {

    private var lastEventTime = -1L

    companion object {
        private var adEnabled = true
        private var skipNextCheck = true

        @JvmStatic
        fun setLaunchAdEnabled(enabled: Boolean) {
            updateAdEnabled(enabled)
        }

        @JvmStatic
        fun updateAdEnabled(enabled: Boolean) {
            adEnabled = enabled
        }
    }

    private val allowLaunchAdActivityNames by lazy {
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    override fun onActivityDestroyed(activity: Activity?) {
        
    }

    override fun onForeground(activity: Activity?) {
        if (skipNextCheck) {
            val current = System.currentTimeMillis()
            // only after more than 10 seconds since the last background event
            val openAd = activity != null
                    && lastEventTime != -1L
                    && current - lastEventTime > 10000
                    && AdPathResolver.isAdAllowed()
                    && (activity?.localClassName in allowLaunchAdActivityNames && adEnabled)
            if (openAd) {
                ViewVisibilityHelper.track(StringDecoder.decode(""), StringDecoder.decode("") to false)
                activity?.overridePendingTransition(0, 0)
            }
        } else {
            skipNextCheck = true
        }
    }

    override fun onCreated(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        lastEventTime = System.currentTimeMillis()
    }
}
