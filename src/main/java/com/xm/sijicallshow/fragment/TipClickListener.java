package com.xm.sijicallshow.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/** Takes the clicks on the detail page's status tip, so they do not reach the video under it. */
public final class TipClickListener implements View.OnClickListener {

    public static final TipClickListener INSTANCE = new TipClickListener();

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
