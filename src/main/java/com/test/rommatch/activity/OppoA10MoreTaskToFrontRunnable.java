/*
 * A runnable that asks the system ActivityManager to move the task with the stored id to the
 * front, passing no move flags. The stored activity is used only to look up that service. Any
 * exception, including a failed cast, is swallowed, so the poster never sees a failure.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoA10MoreTaskToFrontRunnable implements Runnable {
   public final PermissionOppoA10MoreAutoStartGuideActivity activity;
   /**
    * Captured when the runnable is built, so it names the task the activity belonged to at posting
    * time.
    */
   public final int taskId;

   @Override
   public final void run() {
      PermissionOppoA10MoreAutoStartGuideActivity activity = this.activity;
      int taskId = this.taskId;

      try {
         ((ActivityManager) activity.getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
      } catch (Exception e) {
         // Bringing the task to the front is best effort.
      }

   }

   public OppoA10MoreTaskToFrontRunnable(PermissionOppoA10MoreAutoStartGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }
}
