/*
 * Shows push notifications chosen by the config's style, and creates the silent channel they use.
 * showPushNotification makes sure the channel exists, then branches on the style prefix. The
 * "image" branch is throttled by a stored interval and remembers the config in lastConfig;
 * showClosedNotification later reuses that config to show it again. The "notify_image" branch
 * raises a per-config show counter in preferences and reports a trigger event. showNotificationNow
 * skips both checks and shows a direct notification built from a fixed config.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.ext.CalendarExt
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar

/**
 * @description 常驻通知管理
 */
object PushNotifier {

    /**
     * The config id is appended, so each config keeps its own behavior cache.
     */
    private const val KEY_PUSH_BEHAVIOR_CACHE = "key_notify_push_behavior_cache"

    /**
     * Used only to build the key of the last-show timestamp.
     */
    private const val PUSH_NOTIFICATION_ID = 6666

    /**
     * Set only when an image-style notification passes the interval check. It lives in memory
     * only, so it is null again after the process restarts.
     */
    var lastConfig: PushConfig? = null
        private set

    /**
     * 展示推送
     */
    fun showPushNotification(
        context: Context,
        pushConfig: PushConfig,
        cache: PushBehaviorCache? = null,
        isCloseNotice: Boolean = false
    ) {
        createNotificationChannel(context)
        // A style such as "notify_image..." does not start with "image", so it reaches the second
        // branch. A style matching neither branch shows nothing, but the channel is still created.
        if (pushConfig.getStyle() != null && pushConfig.getStyle()!!.startsWith("image")) {
            // 距离上次展示超过推送间隔才展示
            val lastCloseTime: Long = PreferenceUtils.getLong(
                "KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + PUSH_NOTIFICATION_ID, 0
            )
            val diffMillis = System.currentTimeMillis() - lastCloseTime
            // Defaults to 15 * 60 * 1000 = 900000 ms, or uses the value
            // PushRepository.fetchPushInterval stored.
            val pushInterval = PreferenceUtils.getLong("key_push_interval", 15 * 60 * 1000)
            // Example: the last show was at 10:00 with the default interval. A call at 10:10 gives
            // 600000 ms, which is not above 900000, so nothing shows; a call at 10:16 does show.
            if (diffMillis > pushInterval) {
                lastConfig = pushConfig
                // Re-shows from showClosedNotification skip this event because they log their own.
                if (!isCloseNotice) {
                    EventTracker.track(
                        "常驻通知栏",
                        pushConfig.getId().toString(),
                        "展示"
                    )
                }
                val notifier = ResidentPushNotification(pushConfig)
                // The timestamp is written on every show, so the interval counts from the last
                // display.
                PreferenceUtils.putLong(
                    "KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + PUSH_NOTIFICATION_ID,
                    System.currentTimeMillis()
                )
                notifier.show(context)
            }
        } else if (pushConfig.getStyle() != null && pushConfig.getStyle()!!.startsWith("notify_image")) {
            // Without a cache nothing is written; with one, the count becomes the previous count
            // plus one and the day stamp becomes today.
            cache?.let {
                PreferenceUtils.putObject(
                    "$KEY_PUSH_BEHAVIOR_CACHE${pushConfig.getId()}",
                    com.xm.push.bean.PushBehaviorCache(
                        pushConfig.getId(),
                        it.getShowTimes() + 1,
                        CalendarExt.toDayTimestamp(Calendar.getInstance())
                    )
                )
            }
            ViewVisibilityHelper.reportPushEvent(
                "触发推送",
                CalendarExt.toDateString(Calendar.getInstance()),
                pushConfig.getId().toString()
            )

            ImagePushNotification(pushConfig).show(context)
        }
    }

    /**
     * 关闭后展示展示常驻通知
     */
    @JvmStatic
    fun showClosedNotification(context: Context) {
        if (NotifyConfig.isShowAfterClose()) {
            lastConfig?.let {
                EventTracker.track(
                    "常驻通知栏",
                    it.getId().toString(),
                    "关闭后展示"
                )
                // The re-show still passes through the interval check, so it is dropped if it
                // comes too soon after the last display.
                showPushNotification(context, it, isCloseNotice = true)
            }
        }
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26 (O); older versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannelGroup(
            NotificationChannelGroup(
                "静默通知",
                "静默通知"
            )
        )
        // High importance, but lights, vibration and sound are all turned off below. Re-creating
        // an existing channel id does not reset settings the user has changed.
        val channel = NotificationChannel(
            "8888",
            "静默通知", NotificationManagerCompat.IMPORTANCE_HIGH
        )
        channel.group = "静默通知"
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.vibrationPattern = LongArray(0)
        channel.setSound(null, null)
        //创建渠道
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * 直接展示一个通知
     */
    fun showNotificationNow(context: Context, cpn: String?, autoVip: Boolean, pos: Long) {
        createNotificationChannel(context)
        // Id -1 and style "1" match neither branch of showPushNotification, so no throttle or
        // tracking applies and lastConfig is left as it was.
        val config = PushConfig()
        config.setId(-1)
        config.setStyle("1")
        val notifier = DirectPushNotification(
            config,
            cpn,
            autoVip,
            pos
        )
        notifier.show(context)
    }

}
