/*
 * Close-icon click handler for FakeVirtualInCallActivity: it finishes the activity, then reports
 * the click to the Sensors Data tracking helper.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeVirtualInCallCloseListener(
    private val hostActivity: FakeVirtualInCallActivity
) : View.OnClickListener {

    override fun onClick(v: View) = with(hostActivity) {
        val code = FakeVirtualInCallActivity.defaultCode
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
