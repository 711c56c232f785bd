/*
 * When run, asks PermissionListActivity to refresh its permissions, but only once LaunchCounter
 * reports at least two.
 */
package com.test.rommatch.activity;

import com.test.rommatch.util.LaunchCounter;

public final class DelayedRefreshTask implements Runnable {
   public final PermissionListActivity activity;

   public DelayedRefreshTask(PermissionListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // A count of 1 skips the refresh; a count of 2 or more triggers it.
      if (LaunchCounter.getCount() >= 2) {
         this.activity.refreshPermissions();
      }
   }
}
