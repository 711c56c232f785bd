/*
 * A runnable that brings the task with the stored id to the front via the activity's
 * ActivityManager service, with no move flags. Exceptions of any kind are caught and dropped, so a
 * failed lookup or move just does nothing.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoTaskToFrontRunnable implements Runnable {
   public final PermissionOppoAutoStartGuideActivity activity;
   /**
    * Set once in the constructor, so it keeps the task id that was current when the runnable was
    * posted.
    */
   public final int taskId;

   @Override
   public final void run() {
      PermissionOppoAutoStartGuideActivity activity = this.activity;
      int taskId = this.taskId;

      try {
         ((ActivityManager) activity.getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
      } catch (Exception e) {
         // Bringing the task to the front is best effort.
      }

   }

   public OppoTaskToFrontRunnable(PermissionOppoAutoStartGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }
}
