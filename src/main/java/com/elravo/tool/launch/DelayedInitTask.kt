/*
 * Runnable that sets up the Umeng SDKs in one of two phases, chosen by preInit. The pre-init phase
 * only registers the channel and app key and sets logging. The full phase initialises UMConfigure
 * for the phone device type with a slot id, turns on auth for user-info sharing, and registers the
 * WeChat id, secret and file provider. Both phases read their values from services loaded through
 * ServiceProviderManager, so those services must be registered before run, or the !! calls throw.
 */
package com.elravo.tool.launch

import android.app.Application
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.utils.FeatureSwitch
import unnamed.AppIdProvider

internal class DelayedInitTask(
        val preInit: Boolean,
        val application: Application?
) : Runnable {

    override fun run() {
        if (preInit) {
            val adConfigService = ServiceProviderManager.getInstance().loadAdConfigService()!!
            UMConfigure.preInit(application,
                    adConfigService.getChannel(),
                    AppIdProvider.getAppId(application)
            )
            UMConfigure.setLogEnabled(FeatureSwitch.isEnabled())

        } else {
            // In the full phase, logging follows FeatureSwitch and is set before init is called.
            UMConfigure.setLogEnabled(FeatureSwitch.isEnabled())

            val channel = ServiceProviderManager.getInstance().loadAdConfigService()!!.getChannel()
            val appKey = AppIdProvider.getAppId(application)
            val slotId = ServiceProviderManager.getInstance().loadAdConfigService()!!.getSlotId()
            UMConfigure.init(application, channel, appKey, UMConfigure.DEVICE_TYPE_PHONE, slotId)

            val shareConfig = UMShareConfig()
            shareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(shareConfig)

            val wechatAppId = ServiceProviderManager.getInstance().loadTdService()!!.getWechatAppId()
            val wechatAppSecret = ServiceProviderManager.getInstance().loadTdService()!!.getWechatAppSecret()
            PlatformConfig.setWeixin(wechatAppId, wechatAppSecret)

            // application must be non-null here. The provider authority is the package name
            // followed by a decoded suffix.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }
}
