/*
 * Sends analytics when the app goes to the background from particular screens. MainActivity hands
 * off to its own tab tracking. LaunchActivity or LaunchAdActivity sends one EventTracker event
 * whose middle argument is picked by a stored boolean that defaults to true, then sets a stored
 * boolean to false if it still reads true.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.PreferenceUtils
import unnamed.EventTracker
import unnamed.LifecycleTracker

class LaunchActivityCallbacks : LifecycleTracker.LifecycleListener {
    override fun onForeground(activity: Activity?) {
    }

    override fun onCreated(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        if (activity is MainActivity) {
            activity.trackCurrentTab()
            // Returning here keeps MainActivity out of the launch-screen event below.
            return
        }

        if (activity is LaunchActivity || activity is LaunchAdActivity) {
            EventTracker.track(
                StringDecoder.decode(""),
                if (PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
                PreferenceUtils.putBoolean(StringDecoder.decode(""), false)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
