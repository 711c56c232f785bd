/*
 * Click listener that closes HosAutoStartGuideActivity and reports the click to the Sensors Data
 * analytics helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosAutoStartFinishListener implements View.OnClickListener {
   public final HosAutoStartGuideActivity activity;

   public HosAutoStartFinishListener(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // finish only schedules teardown, so the tracking call below still runs with the clicked
      // view.
      this.activity.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
