package unnamed

import android.content.Context
import callshow.common.aroute.provider.IPushProvider
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.router.service.IPushService

/** The push module's provider: hands the start's push on to the app's local push (route /call_push/callShowPushProvider). */
class PushProviderService : IPushService {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun startPush() {
        ServiceProviderManager.getInstance().getProvider<IPushProvider>("/call_push/callShowPushProvider")?.startPush(context)
    }
}
