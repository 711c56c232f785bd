/*
 * Click listener for the theme cover: it asks the web theme fragment to apply its theme, then
 * reports the click to Sensors analytics.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ThemeDetailClickListener(private val fragment: FakeWebThemeDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.applyTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
