/*
 * Decides, each time the app comes back to the foreground, whether to open LaunchAdActivity over
 * the resumed screen. onBackground records the time. onForeground compares that time with now and
 * also checks AdPathResolver, an allow list of activity names and a shared enable flag. Other code
 * can change that flag through the companion methods.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.content.Intent
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.module.launch.LaunchAdActivity
import unnamed.AdPathResolver
import unnamed.LifecycleTracker

class ActivityLifecycle : LifecycleTracker.LifecycleListener {

    /**
     * -1 means no background event has been seen yet, so the first foreground after launch never
     * opens the ad.
     */
    private var lastEventTime = -1L

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance; while false, no ad
         * opens whatever the timing.
         */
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

    /**
     * Compared with Activity.localClassName, so each entry must match the name in that form; lazy,
     * so the names are decoded on first foreground use only.
     */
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
            // Example: backgrounded at 1000 ms and foregrounded at 11500 ms gives 10500 > 10000,
            // so the ad opens if the other checks pass; at exactly 11000 it does not.
            if (openAd) {
                activity?.startActivity(Intent(activity, LaunchAdActivity::class.java).putExtra(StringDecoder.decode(""), false))
                // Zero for both animation resources removes the transition, so the ad screen
                // appears without a slide.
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
