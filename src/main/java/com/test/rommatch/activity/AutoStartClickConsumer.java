/*
 * Receives a looked-up view as an Object and makes tapping it finish HosAutoStartGuideActivity
 * through HosAutoStartFinishListener.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.ResultConsumer;

public final class AutoStartClickConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;

   public AutoStartClickConsumer(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }

   /**
    * The result must be a View; any other type makes the cast throw ClassCastException.
    */
   @Override
   public final void accept(Object result) {
      ((View)result).setOnClickListener(new HosAutoStartFinishListener(this.activity));
   }
}
