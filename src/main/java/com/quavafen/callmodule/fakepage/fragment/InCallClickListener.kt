package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** The fake call's extra tap area: it closes the page, as the close icon does. */
class InCallClickListener(private val fragment: FakeVirtualInCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
