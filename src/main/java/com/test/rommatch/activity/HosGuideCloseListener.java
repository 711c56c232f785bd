/*
 * Click listener that closes HosGuideActivity and records the tap with the Sensors Data tracking
 * helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosGuideCloseListener implements View.OnClickListener {
   public final HosGuideActivity activity;

   public HosGuideCloseListener(HosGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // finish only queues the activity's destruction, so the tracking call still executes
      // afterwards.
      this.activity.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
