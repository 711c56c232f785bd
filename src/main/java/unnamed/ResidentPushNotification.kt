package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.xm.push.bean.PushConfig

/** The resident push: an ongoing notification on the silent channel that opens the app. */
class ResidentPushNotification(private val config: PushConfig) {
    fun show(context: Context) = notifyPush(context, 6666, config, true, null)
}

/** Posts the push as a notification of the silent channel "8888"; a click opens the app's launcher page. */
internal fun notifyPush(context: Context, id: Int, config: PushConfig, ongoing: Boolean, extras: Intent?) {
    val builder = NotificationCompat.Builder(context, "8888")
        .setSmallIcon(context.applicationInfo.icon)
        .setContentTitle(config.title)
        .setContentText(config.content)
        .setOngoing(ongoing)
        .setAutoCancel(!ongoing)
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
        extras?.let { launch.putExtras(it) }
        builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
    NotificationManagerCompat.from(context).notify(id, builder.build())
}
