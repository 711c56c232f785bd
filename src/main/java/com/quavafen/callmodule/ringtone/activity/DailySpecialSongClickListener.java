package com.quavafen.callmodule.ringtone.activity;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Holds no state, so the one shared INSTANCE can serve every view it is attached to.
 */
public final class DailySpecialSongClickListener implements View.OnClickListener {
    public static final DailySpecialSongClickListener INSTANCE = new DailySpecialSongClickListener();

    private DailySpecialSongClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int ZERO_VALUE = DailySpecialSongActivity.ZERO_VALUE;
        // Reports the click to Sensors Analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
