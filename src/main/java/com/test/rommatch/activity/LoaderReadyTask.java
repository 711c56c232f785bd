/*
 * Runnable that resets PermissionHwGuideActivity's demo switches to a state where only the first
 * is on, and hides the guide finger.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class LoaderReadyTask implements Runnable {
   public final PermissionHwGuideActivity host;

   public LoaderReadyTask(PermissionHwGuideActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      PermissionHwGuideActivity host = this.host;
      // Switch 1 is checked and switches 2 to 4 are cleared, whatever their earlier state.
      host.switchBtn1.setChecked(true);
      host.switchBtn2.setChecked(false);
      host.switchBtn3.setChecked(false);
      host.switchBtn4.setChecked(false);
      // GONE removes the finger from layout rather than just hiding it.
      host.guideFinger.setVisibility(View.GONE);
   }
}
