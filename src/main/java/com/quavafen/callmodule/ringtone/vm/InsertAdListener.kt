/*
 * Shows the view model's interstitial as soon as it finishes loading. It uses whichever activity
 * is on top at that moment, and only if ads are still allowed and that activity is neither
 * destroyed nor finishing.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdLoadListener
import unnamed.AdPathResolver

internal class InsertAdListener(private val model: RingtoneViewModel) : AdLoadListener() {
    override fun onAdLoaded() {
        val worker = model.insertAdWorker
        if(worker != null){
            val activity: Activity = ActivityUtils.getTopActivity()
            if (AdPathResolver.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                worker.show(activity)
            }
        }
    }
}
