/*
 * A click listener that first closes the given auto-start guide activity and then reports the
 * click to the Sensors Data auto-track helper, using the same view it was given.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosAutoStartClickListener implements View.OnClickListener {
   public final HosAutoStartGuideActivity activity;

   @Override
   public final void onClick(View view) {
      activity.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   public HosAutoStartClickListener(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }
}
