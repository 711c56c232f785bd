package com.xm.sijicallshow.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/** Takes the clicks on the detail page's status tip, so they do not reach the video under it. */
public final class StatusViewClickListener implements View.OnClickListener {

    public static final StatusViewClickListener INSTANCE = new StatusViewClickListener();

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
