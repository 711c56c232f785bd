package com.elravo.tool.launch

import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.router.service.IPushService

/** Starts push through the push module's provider, when the push module is registered. */
object PushServiceImpl {

    @JvmStatic
    fun startPush() {
        ServiceProviderManager.getInstance().getProvider<IPushService>("/push/provider/PushProviderService")?.startPush()
    }
}
