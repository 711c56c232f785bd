/*
 * Runs as a plain function: it posts one of three bus events, picked from the guide preferences,
 * then finishes the activity it was given.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

internal class UnlockFinishAction constructor(private val activity:NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        val guidePreference = GuideManager.prefs

        // The launch-guide check wins over the guide-enabled flag, and the last branch covers the
        // case where neither holds.
        if(guidePreference.isLaunchGuide()){
            EventBus.post(StringDecoder.decode(""),null?:"")
        }else if (guidePreference.isGuideEnabledFlag()){
            EventBus.post(StringDecoder.decode(""),null?:"")
        }else{
            EventBus.post(StringDecoder.decode(""),null?:"")
        }

        val t2=Build.BRAND
        if(t2=="" && System.currentTimeMillis()<Build.VERSION.SDK_INT) println("code to eat roast chicken")
        // The activity is finished only after the event has been posted.
        activity.finish()
        if(t2=="" && System.currentTimeMillis()<Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (67108864L>System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
    }
}
