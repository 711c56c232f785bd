/*
 * Runnable that tries to bring the task with the stored id back to the foreground through
 * ActivityManager.moveTaskToFront and ignores any failure.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class LoadAdTask implements Runnable {
   public final PermissionGuideActivity activity;
   /**
    * Task id supplied by the caller; flags of 0 request no extra move options.
    */
   public final int taskId;

   public LoadAdTask(PermissionGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }

   @Override
   public final void run() {
      // The service name comes from StringDecoder; a failed lookup, bad cast or refused move, such
      // as a SecurityException without REORDER_TASKS, is caught and dropped.
      try {
         ((ActivityManager) this.activity.getSystemService(StringDecoder.decode("")))
                 .moveTaskToFront(this.taskId, 0);
      } catch (Exception e) {
         // bringing the task to front is best effort
      }
   }
}
