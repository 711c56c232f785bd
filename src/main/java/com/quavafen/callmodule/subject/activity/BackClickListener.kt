/*
 * Closes the detail screen when the back view is tapped, then reports the click to the analytics
 * helper.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BackClickListener(@JvmField val activity: SubjectDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
