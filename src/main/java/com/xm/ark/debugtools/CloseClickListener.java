/*
 * Handles taps on the second debug page's exit icon: it finishes the page it was built with, then
 * passes the tapped view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.xm.ark.debugtools;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseClickListener implements View.OnClickListener {
    public final DebugToolSecondPageActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CloseClickListener(DebugToolSecondPageActivity activity) {
        this.activity = activity;
    }
}
