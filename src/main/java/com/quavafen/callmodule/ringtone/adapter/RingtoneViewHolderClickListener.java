/*
 * Stateless click listener for ringtone list items that passes the clicked view to the Sensors
 * Data auto-track helper to record the click.
 */
package com.quavafen.callmodule.ringtone.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneViewHolderClickListener implements View.OnClickListener {
    /**
     * The single shared instance; because the listener has no fields, one object can be set on
     * every view holder.
     */
    public static final RingtoneViewHolderClickListener INSTANCE = new RingtoneViewHolderClickListener();

    private RingtoneViewHolderClickListener() {
    }

    @Override
    public final void onClick(final View view) {
        int PLACEHOLDER_FLAG = RingtoneItemAdapter.RingtoneViewHolder.PLACEHOLDER_FLAG;
        // Records the click event for the given view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (64 * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
