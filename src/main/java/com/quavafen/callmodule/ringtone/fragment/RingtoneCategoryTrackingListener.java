/*
 * Stateless click listener for the ringtone category screen that reports each click on its view to
 * the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryTrackingListener implements View.OnClickListener {
    /**
     * The only instance, since the constructor is private; with no fields, it can be set on any
     * number of views at once.
     */
    public static final RingtoneCategoryTrackingListener INSTANCE = new RingtoneCategoryTrackingListener();

    private RingtoneCategoryTrackingListener() {
    }

    @Override
    public final void onClick(View view) {
        int PLACEHOLDER_CODE = RingtoneCategoryFrag.PLACEHOLDER_CODE;
        // Records the click event for the view that was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (64 * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
