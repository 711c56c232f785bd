/*
 * Click listener that closes the FeedTestDialogActivity it was built with and then reports the
 * click to the Sensors Data auto-tracking helper.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener
{
    /**
     * Set once in the constructor and held for as long as the listener lives.
     */
    public final FeedTestDialogActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public FinishOnClickListener(FeedTestDialogActivity feedtestdialogactivity)
    {
        activity = feedtestdialogactivity;
    }
}
