/*
 * Runnable that tries to bring the task with the stored id to the front through
 * ActivityManager.moveTaskToFront, swallowing any failure.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class StratifyGroup implements Runnable {
   public final PermissionVivoGuideActivity activity;
   /**
    * Task id given by PermissionVivoGuideActivity's caller; a flags value of 0 asks for no extra
    * options.
    */
   public final int taskId;

   public StratifyGroup(PermissionVivoGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }

   @Override
   public final void run() {
      // The service name comes from StringDecoder; an exception from the lookup, the cast or the
      // move, such as a SecurityException without REORDER_TASKS, is ignored.
      try {
         ((ActivityManager) this.activity.getSystemService(StringDecoder.decode("")))
                 .moveTaskToFront(this.taskId, 0);
      } catch (Exception e) {
         // bringing the task to front is best effort
      }
   }
}
