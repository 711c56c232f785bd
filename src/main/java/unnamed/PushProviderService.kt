package unnamed

import android.content.Context
import callshow.common.aroute.provider.IPushProvider
import com.heytap.msp.push.HeytapPushManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.router.service.IPushService

/**
 * The push module's provider: registers OPPO push (its token goes to PushManager through PushCallbackHandler) and hands
 * the start's push on to the app's local push (route /call_push/callShowPushProvider).
 */
class PushProviderService : IPushService {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun startPush() {
        HeytapPushManager.init(context, false)
        HeytapPushManager.register(context, StringDecoder.decode(""), StringDecoder.decode(""), PushCallbackHandler(this, context))
        ServiceProviderManager.getInstance().getProvider<IPushProvider>("/call_push/callShowPushProvider")?.startPush(context)
    }
}
