package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** The web theme page's refresh button clears the page's status tip. */
class RefreshClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.refreshContent()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
