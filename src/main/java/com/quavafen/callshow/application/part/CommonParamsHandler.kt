package com.quavafen.callshow.application.part

import android.app.Application
import com.xm.ark.adcore.core.SceneAdParams
import org.json.JSONObject

/** Hands the app's common request parameters to the ad SDK. */
class CommonParamsHandler(private val application: Application?) : SceneAdParams.ICommonParamsHandler {
    override fun getCommonParams(): JSONObject = LaunchInitializer.getLaunchConfig(application!!)
}
