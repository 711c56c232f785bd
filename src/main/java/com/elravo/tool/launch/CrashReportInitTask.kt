/*
 * Runnable that starts Bugly crash reporting. It builds a UserStrategy with the app id as the
 * channel and Build.MODEL as the device model, then passes that strategy, the ad config service's
 * secret and the FeatureSwitch state to initCrashReport.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.utils.DeviceInfo
import com.obraren.tool.utils.FeatureSwitch
import unnamed.AppIdProvider

internal class CrashReportInitTask(val application: Application?) : Runnable {
    override fun run() {
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppChannel(AppIdProvider.getAppId(application))
        DeviceInfo.getModel()
        strategy.setDeviceModel(Build.MODEL)

        // The !! throws if no ad config service is registered, and this happens before
        // initCrashReport is called.
        val adConfigService = ServiceProviderManager.getInstance().loadAdConfigService()!!
        CrashReport.initCrashReport(application, adConfigService.getAppSecret(), FeatureSwitch.isEnabled(), strategy)
    }
}
