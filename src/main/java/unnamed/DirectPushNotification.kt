package unnamed

import android.content.Context
import android.content.Intent
import com.quavafen.callshow.StringDecoder
import com.xm.push.bean.PushConfig

/** A push shown at once; its click hands the coupon, auto-VIP flag and position to the opened page. */
class DirectPushNotification(
    private val config: PushConfig,
    private val cpn: String?,
    private val autoVip: Boolean,
    private val pos: Long
) {
    fun show(context: Context) {
        val extras = Intent()
            .putExtra(StringDecoder.decode(""), cpn)
            .putExtra(StringDecoder.decode(""), autoVip)
            .putExtra(StringDecoder.decode(""), pos)
        notifyPush(context, config.id, config, false, extras)
    }
}
