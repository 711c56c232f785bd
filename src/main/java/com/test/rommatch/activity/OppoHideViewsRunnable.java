/*
 * A runnable that restores the stored PermissionOppoAutoStartGuideActivity's demo to its idle
 * look. The finger image becomes GONE and both switches are unchecked, using the activity's fields
 * at run time.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoHideViewsRunnable implements Runnable {
   public final PermissionOppoAutoStartGuideActivity hostHolder;

   @Override
   public final void run() {
      PermissionOppoAutoStartGuideActivity listener = this.hostHolder;
      listener.fingerImage.setVisibility(View.GONE);
      listener.firstSwitch.setChecked(false);
      listener.secondSwitch.setChecked(false);
   }

   public OppoHideViewsRunnable(PermissionOppoAutoStartGuideActivity listener) {
      this.hostHolder = listener;
   }
}
