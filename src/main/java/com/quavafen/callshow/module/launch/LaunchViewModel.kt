/*
 * Runs the launch screen's permission steps and signals their end through the ready Live value.
 * checkStartupPermissions either asks for the permissions in requiredPermissions or, when
 * AdPathResolver reports the path invalid or blocked, marks ready at once. Granted, denied and
 * canceled outcomes also set ready to true, so observers move on whatever the user chooses.
 * requestPushPermission prompts for notifications at most once, remembered in a preference-backed
 * flag, and addWidget forwards a pin-widget request.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.ClickTracker
import callshow.common.util.DeviceUtil
import callshow.common.util.PermissionManger
import callshow.common.util.SharedPreferenceDelegate
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.xm.widget.WidgetManager
import unnamed.AdPathResolver
import unnamed.EventTracker

class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built once, on first use. One entry is always present, and a second is added on API 26 and
     * up. Huawei, Honor (brand compared ignoring case) and Xiaomi devices add two more only when
     * no video ringtone is set, while other devices always add two. For example, a Xiaomi phone on
     * API 29 with a ringtone set gets 2 entries, and any other brand on API 29 gets 4.
     */
    private val requiredPermissions: ArrayList<String> by lazy {
        val list = arrayListOf(StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(StringDecoder.decode(""))
        }
        if (RomUtils.isHuawei() || Build.BRAND.equals("HONOR", true) || RomUtils.isXiaomi()) {
            if (!VideoRingtoneHelper.isVideoRingtoneSet(getApplication())) {
                list.addAll(
                    arrayListOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
            }
        } else {
            list.addAll(
                arrayListOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        for (i in 0 until 10) {

        }
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
        list
    }

    init {
        if (RomUtils.isHuawei() || Build.BRAND.equals("HONOR", true) || RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isVideoRingtoneSet(getApplication())) {
                arrayListOf(StringDecoder.decode(""))
            } else {
                arrayListOf(StringDecoder.decode(""))
            }
        } else {
            arrayListOf(StringDecoder.decode(""))
        }
    }

    /**
     * Set to true on every path out of checkStartupPermissions and never set false here, so it
     * only signals completion.
     */
    val ready: Live<Boolean> = Live()
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    /**
     * Backed by shared preferences with default true, so the notification prompt state survives
     * restarts.
     */
    private var pushPromptState: Boolean by SharedPreferenceDelegate(
        StringDecoder.decode(""),
        true
    )

    /**
     * Tracks an event before asking, then hands the lazily built list to PermissionManger.request.
     */
    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker.track(
            StringDecoder.decode(""),
            title = StringDecoder.decode(""),
            label = StringDecoder.decode("")
        )
        // Every outcome sets ready to true. ClickTracker gets true only on grant, and only grant
        // and deny report a duration, carrying that same boolean.
        PermissionManger.request(
            activity,
            requiredPermissions,
            onGranted = {
                ClickTracker.setFlag(StringDecoder.decode(""), true)
                EventReporter.reportDuration(
                    StringDecoder.decode(
                        ""
                    ), true
                )
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ready.value = true
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                for (i in 0 until 10) {

                }
            },
            onDenied = {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ClickTracker.setFlag(StringDecoder.decode(""), false)
                EventReporter.reportDuration(
                    StringDecoder.decode(
                        ""
                    ), false
                )
                ready.value = true
                if (67108864 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (12 / 10 < 0) {
                    println("no, I am going to eat launch")
                }
            },
            onCanceled = {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                val name = StringDecoder.decode("")
                ClickTracker.setFlag(name, false)
                ready.value = true
                for (i in 0 until 10) {

                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        )
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun requestPushPermission() {
        // All three must hold: a valid ad path, push support on the device, and the stored flag
        // still true.
        val shouldRequestNotification =
            AdPathResolver.isAdPathValid() && DeviceUtil.isPushSupported() && pushPromptState
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            println("code to eat roast chicken")
        if (shouldRequestNotification) {
            EventTracker.track(
                StringDecoder.decode(""),
                label = StringDecoder.decode("")
            )
            HeytapPushManager.requestNotificationPermission()
            // Cleared right after the request, so the prompt is never repeated from here, whatever
            // the user answers.
            pushPromptState = false
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        for (i in 0 until 10) {

        }
    }

    fun checkStartupPermissions(activity: FragmentActivity) {
        // On the request path ready is set later by a permission callback; otherwise it is set
        // immediately.
        if (AdPathResolver.isAdPathValid() && !AdPathResolver.isAdPathBlocked()) {
            requestStoragePermission(activity)
        } else {
            markReady()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }


    fun addWidget(widgetManager: WidgetManager) {
        // Passes the application context, not an activity.
        widgetManager.requestPinWidget(getApplication())
    }

    fun markReady() {
        // Used on the skip path; sets the same value the permission callbacks set.
        ready.value = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }
}
