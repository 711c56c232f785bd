package unnamed

import android.content.Context
import com.xm.push.bean.PushConfig

/** A one-off image push: a notification of its own id that closes on click. */
class ImagePushNotification(private val config: PushConfig) {
    fun show(context: Context) = notifyPush(context, config.id, config, false, null)
}
