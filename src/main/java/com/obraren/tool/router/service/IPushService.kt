package com.obraren.tool.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/** The push module's provider (route /push/provider/PushProviderService). */
interface IPushService : IProvider {
    fun startPush()
}
