/*
 * Click handler for the back button of BaseFakeVideoListActivity: it finishes that activity, then
 * reports the click to the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BaseFakeVideoListCloseListener(
    private val hostActivity: BaseFakeVideoListActivity
) : View.OnClickListener {

    override fun onClick(v: View) = with(hostActivity) {
        val index = BaseFakeVideoListActivity.defaultIndex
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
