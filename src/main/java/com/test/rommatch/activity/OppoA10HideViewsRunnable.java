/*
 * A runnable that resets the stored PermissionOppoA10AutoStartGuideActivity's demo views. It makes
 * the finger image GONE and unchecks both switches, reading those fields from the activity when it
 * runs.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10HideViewsRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity hostHolder;

   @Override
   public final void run() {
      PermissionOppoA10AutoStartGuideActivity listener = this.hostHolder;
      listener.fingerImage.setVisibility(View.GONE);
      listener.firstSwitch.setChecked(false);
      listener.secondSwitch.setChecked(false);
   }

   public OppoA10HideViewsRunnable(PermissionOppoA10AutoStartGuideActivity listener) {
      this.hostHolder = listener;
   }
}
