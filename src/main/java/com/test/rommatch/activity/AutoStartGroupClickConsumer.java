/*
 * Takes a ViewGroup delivered as an Object and gives it a HosAutoStartClickListener bound to the
 * activity, so tapping the whole group reaches that listener.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import unnamed.ResultConsumer;

public final class AutoStartGroupClickConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;

   public AutoStartGroupClickConsumer(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }

   /**
    * The cast throws ClassCastException when the result is not a ViewGroup.
    */
   @Override
   public final void accept(Object result) {
      ((ViewGroup)result).setOnClickListener(new HosAutoStartClickListener(this.activity));
   }
}
