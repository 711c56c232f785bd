/*
 * Click handler that finishes a FakeWebThemeDetailActivity and then reports the clicked view to
 * the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeWebThemeDetailCloseListener(
    private val hostActivity: FakeWebThemeDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) = with(hostActivity) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
