/*
 * Click listener whose only effect is passing the clicked view to the Sensors Data auto-track
 * helper.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DailySpecialSongTrackingListener implements View.OnClickListener {
    /**
     * The single shared instance; the constructor is private and the class has no fields, so one
     * object can serve every view.
     */
    public static final DailySpecialSongTrackingListener INSTANCE = new DailySpecialSongTrackingListener();

    private DailySpecialSongTrackingListener() {
    }

    @Override
    public final void onClick(View view) {
        int ZERO_VALUE = DailySpecialSongActivity.ZERO_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
