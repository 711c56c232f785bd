package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** Takes the clicks on the web theme page's overlay, so they do not reach the video under it. */
class FakeWebThemeClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        @JvmField
        val instance = FakeWebThemeClickListener()
    }
}
