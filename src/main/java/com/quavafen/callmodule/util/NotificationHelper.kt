/*
 * Reports whether the app's notifications are turned on, using NotificationManagerCompat.
 */
package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

object NotificationHelper {
    /**
     * Runs once, the first time the object is accessed, and both results are discarded.
     */
    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
    }
    /**
     * 检查通知是否已开启
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        return notificationManager.areNotificationsEnabled()
    }

}
