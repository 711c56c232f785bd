/*
 * Makes a ViewGroup, handed over as an Object, close HosGuideActivity on tap through
 * HosGuideCloseListener.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import unnamed.ResultConsumer;

public final class GuideGroupClickConsumer implements ResultConsumer {
   public final HosGuideActivity activity;

   public GuideGroupClickConsumer(HosGuideActivity activity) {
      this.activity = activity;
   }

   /**
    * A result that is not a ViewGroup makes the cast throw ClassCastException.
    */
   @Override
   public final void accept(Object result) {
      ((ViewGroup)result).setOnClickListener(new HosGuideCloseListener(this.activity));
   }
}
