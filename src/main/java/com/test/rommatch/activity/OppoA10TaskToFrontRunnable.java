/*
 * A runnable that moves the stored task id to the front through the ActivityManager obtained from
 * the stored activity, with flags 0. Every exception is caught and ignored, so a refused or failed
 * move leaves the current task order as it was.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoA10TaskToFrontRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity activity;
   /**
    * Fixed at construction, so it names the task the activity belonged to when the runnable was
    * created.
    */
   public final int taskId;

   @Override
   public final void run() {
      PermissionOppoA10AutoStartGuideActivity activity = this.activity;
      int taskId = this.taskId;

      try {
         ((ActivityManager) activity.getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
      } catch (Exception e) {
         // Bringing the task to the front is best effort.
      }

   }

   public OppoA10TaskToFrontRunnable(PermissionOppoA10AutoStartGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }
}
