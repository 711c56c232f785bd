package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class InCallClickListener(private val fragment: FakeVirtualInCallFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
