/*
 * Stateless click listener for the ringtone category screen whose only effect is reporting the
 * clicked view to the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {
    /**
     * The shared instance; the private constructor prevents any other instances.
     */
    public static final RingtoneCategoryClickListener INSTANCE = new RingtoneCategoryClickListener();

    private RingtoneCategoryClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int PLACEHOLDER_CODE = RingtoneCategoryFrag.PLACEHOLDER_CODE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
