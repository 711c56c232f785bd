/*
 * Implements the application delegate callbacks that drive cold start: network calls, ad SDK
 * setup, and background tasks. The request methods build a URL from the base URL plus a decoded
 * path and hand the caller's IResponse straight to execute, so results flow back to the caller.
 * onSetup collects preferences, channel and cached settings into SceneAdParams and then starts or
 * restarts AdCoreManager. The other callbacks forward to LaunchHelper, to a service provider, or
 * to background task classes. Some of that work runs after a 3000 ms delay.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build
import com.elravo.tool.launch.ChainedCallback
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.DelayedInitTask
import com.elravo.tool.launch.GroupInfoLoader
import com.elravo.tool.launch.LaunchHelper
import com.elravo.tool.launch.PushServiceImpl
import com.biogr.gtsextran.R
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.core.RequestDispatcher
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.utils.FeatureSwitch
import com.obraren.tool.utils.PreferenceUtils
import com.obraren.tool.utils.CommandChecker
import com.obraren.tool.utils.ThreadUtils2
import org.json.JSONObject
import unnamed.AppIdProvider
import unnamed.ChannelReader
import unnamed.AppDelegate
import unnamed.InitProvider
import unnamed.SettingsStore

/**
 * 冷启动流程编排器
 */
class LaunchInitializer : AppDelegate {

    /**
     * Sends a request to the base URL plus a decoded path. The given response handler is passed
     * directly to execute, so this method returns nothing itself.
     */
    override fun requestConfig(response: IResponse<Any>) {
        RequestDispatcher.getInstance()
        RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
            .execute(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Works the same way as requestConfig but with its own decoded path. The caller's handler
     * receives the result.
     */
    override fun requestStatus(response: IResponse<Any>) {
        RequestDispatcher.getInstance()
        RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
            .execute(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {

        @JvmStatic
        fun getLaunchConfig(application: Application): JSONObject {
            return fetchLaunchConfig(application)
        }

        /**
         * Returns the common request parameters built for this application, unchanged.
         */
        private fun fetchLaunchConfig(application: Application): JSONObject {
            val params = RequestUtils.buildCommonParams(application)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return params
        }
    }

    override fun saveGroupInfo(msg: String?) {
        for (i in 0 until 10) {}
    }

    /**
     * Looks up an InitProvider registered under a decoded key and configures it with a false flag.
     */
    override fun handleActivationResult(context: Application?) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Throws NullPointerException if context is null, even though the parameter type is
        // nullable.
        val application = context!!
        val provider = ServiceProviderManager.getInstance()
            .getProvider<InitProvider>(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // If no provider is registered under the key, configuration is skipped with no error.
        provider?.configure(application, false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBackground(context: Application) {
        // Crash reporting setup runs on a background thread, so it does not block the calling
        // thread.
        ThreadUtils2.runInBackground(CrashReportInitTask(context))
    }

    override fun onFallback(context: Application) {
        GroupInfoLoader.loadGroupInfo(context)
    }

    override fun onStatus(context: Application) {
        PushServiceImpl.startPush()
    }

    override fun init(context: Application, parent: Boolean) {
        // The parent flag and context are captured in the task, which runs in the background 3000
        // ms after this call returns.
        ThreadUtils2.postInBackgroundDelayed(DelayedInitTask(parent, context), 3000L)
    }

    /**
     * isConfigReinit picks between first-time init and reInit of AdCoreManager with the same
     * freshly built params.
     */
    override fun onSetup(context: Application?, isConfigReinit: Boolean) {
        val builder = SceneAdParams.builder()
        // Debug logging for the ad SDK follows the DEBUG_LOG preference and defaults to false when
        // it is unset.
        builder.isDebug(PreferenceUtils.getBoolean("DEBUG_LOG", false))
        // netMode is 1 when FeatureSwitch is disabled and 0 when it is enabled.
        builder.netMode(if (!FeatureSwitch.isEnabled()) 1 else 0)
        builder.prdId("")
        builder.appKey(StringDecoder.decode(""))
        builder.appSecret(StringDecoder.decode(""))
        builder.wxAppId("")
        builder.wxSecret("")
        builder.csjAppId(StringDecoder.decode(""))
        builder.channel(ChannelReader.getChannel(context))
        builder.gdtAppId(StringDecoder.decode(""))
        builder.versionCode(102)
        // With a null context, appName and appPackageName are passed as null.
        builder.appName(context?.resources?.getString(R.string.app_name))
        builder.userIdentify(SettingsStore.getCachedValue())
        builder.appPackageName(context?.packageName)
        builder.commonParamsHandler(CommonParamsHandler(context))
        builder.useTestServer(false)
        builder.enableStatistics(true)
        builder.bizKey(StringDecoder.decode(""))
        builder.enableAdPreload(true)
        // The same cached flag also decides below whether a global device id is set.
        builder.agreePrivacy(SettingsStore.getCachedFlag())
        // specialChannel is 1 only when the channel string equals the decoded value, otherwise 0.
        val specialChannel = if (ChannelReader.getChannel(context) == StringDecoder.decode("")) 1 else 0
        for (i in 0 until 10) {}
        builder.specialChannel(specialChannel)
        builder.enableAutoInit(true)
        builder.whiteList(arrayListOf(StringDecoder.decode("")))
        val params = builder.build()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        EventReporter.reportError(
            StringDecoder.decode(if (isConfigReinit) "" else ""),
            StringDecoder.decode("")
        )
        // The device id is applied before init or reInit runs, and only when the cached flag is
        // true.
        if (SettingsStore.getCachedFlag()) {
            AdCoreManager.setGlobalDeviceId(AppIdProvider.getAppId(context))
        }
        // Wraps whatever privacy listener the built params already hold, so that listener stays in
        // the chain rather than being replaced.
        params.setPrivacyPolicyListener(ChainedCallback(params.getPrivacyPolicyListener()))
        if (isConfigReinit) {
            AdCoreManager.reInit(context, params)
        } else {
            AdCoreManager.init(context, params)
        }
        // SDK logging is switched on or off after init, based on CommandChecker.
        LogUtils.setDebug(CommandChecker.isMatched())
        if (!isConfigReinit) {
            context!!
        }
    }

    override fun onReady() {
        LaunchHelper.syncEventList()
    }

    override fun initSdk(context: Context) {
        LaunchHelper.initSdk(context)
    }

    /**
     * Only the response is forwarded, so LaunchHelper's result reaches the caller's handler.
     */
    override fun requestReviewStatus(context: Context, response: IResponse<Any>) {
        LaunchHelper.requestReviewStatus(response)
    }

    override fun onBootComplete() {
        LaunchHelper.syncStatisticsSwitch()
    }

    /**
     * Passes every argument except context on to LaunchHelper.reportEvent in the same order.
     */
    override fun requestActivate(
        context: Context,
        isConfigReinit: Boolean,
        msg: String,
        extraFlag: Boolean,
        response: IResponse<Any>
    ) {
        LaunchHelper.reportEvent(isConfigReinit, msg, extraFlag, response)
    }
}
