/*
 * Starts one component setup chosen by the SdkType passed in. Alive does nothing. Noya builds an
 * AppConfig from decoded settings, a fixed list of screens and process flags, hands it to
 * AppConfigStore and then runs CommandChecker. Scene passes a LaunchInitializer to AppInitializer.
 * Wake passes the application to ProcessChecker.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.biogr.gtsextran.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.AppConfig
import com.obraren.tool.bucket.AppConfigStore
import com.obraren.tool.utils.PreferenceUtils
import com.obraren.tool.utils.CommandChecker
import unnamed.AppInitializer
import unnamed.ChannelReader

object SdkInitializer {
    @JvmField
    val mainProcessName = StringDecoder.decode("")

    fun initSdk(application: Application, sdkType: SdkType) {
        when(sdkType) {
            // Alive is accepted but performs no setup here.
            SdkType.Alive -> {}
            SdkType.Noya -> {
                // Noya 基础组件
                val builder = AppConfig.Builder()
                builder.setAppKey(StringDecoder.decode(""))
                // Debug logging follows a stored preference and stays off until true is written
                // under that key.
                builder.setDebugLog(PreferenceUtils.getBoolean("DEBUG_LOG", false))
                builder.setServerUrl(StringDecoder.decode(""))
                builder.setChannelName(StringDecoder.decode(""))
                builder.setUserAgent(StringDecoder.decode(""))
                builder.setSecretKey(StringDecoder.decode(""))
                builder.setPrivacyUrl(StringDecoder.decode(""))
                builder.setTermsUrl(StringDecoder.decode(""))
                builder.setAppName(StringDecoder.decode(""))
                builder.setIconRes(R.mipmap.iu)
                builder.setTag(StringDecoder.decode(""))
                builder.setBaseUrl(StringDecoder.decode(""))
                builder.setStatsUrl(StringDecoder.decode(""))
                builder.setAccountKey(StringDecoder.decode(""))
                builder.setDeviceKey(StringDecoder.decode(""))
                builder.setPlatform(StringDecoder.decode(""))
                // The list is fixed in code; any screen not named here is not passed to AppConfig.
                builder.setWhitelistActivities(
                    listOf(
                        MainActivity::class.java,
                        ThemeDetailAct::class.java,
                        LaunchActivity::class.java,
                        FixToolActivity::class.java,
                        MineLikeActivity::class.java,
                        CallEndedActivity::class.java,
                        CallActivity::class.java
                    )
                )
                builder.setMode(1)
                // True only when the value from ChannelReader equals mainProcessName exactly.
                builder.setMainProcess(ChannelReader.getChannel(application).equals(mainProcessName))
                builder.setLaunchActivity(LaunchActivity::class.java)
                builder.setAutoStart(true)
                builder.setProcessName(mainProcessName)
                // init receives the built config, so every setter above must run before this line.
                AppConfigStore.init(application, builder.build())
                // Runs after the store is initialised, and only in the Noya branch.
                CommandChecker.check(true)
            }
            SdkType.Scene -> {
                // A new LaunchInitializer is created on each initSdk call with Scene.
                AppInitializer.init(application, LaunchInitializer())
            }
            SdkType.Wake -> {
                // Wake does nothing here beyond this check.
                ProcessChecker.checkMainProcess(application)
            }
        }

    }
}
