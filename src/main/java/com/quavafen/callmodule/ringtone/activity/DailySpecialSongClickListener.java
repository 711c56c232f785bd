/*
 * Closes the daily special song page when clicked, then passes the clicked view to the Sensors
 * Data auto-track helper so the click is recorded.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The back button of the daily song page: closes the page.
 */
public final class DailySpecialSongClickListener implements View.OnClickListener {
    /**
     * The page this listener closes; it is set once in the constructor, so each listener serves
     * exactly one activity.
     */
    private final DailySpecialSongActivity activity;

    public DailySpecialSongClickListener(DailySpecialSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // finish is called before tracking, so the click is still recorded after the activity has
        // been asked to close.
        activity.finish();
        int ZERO_VALUE = DailySpecialSongActivity.ZERO_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
