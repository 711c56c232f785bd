/*
 * A consumer that casts each accepted value to a View and gives it a fresh HosGuideCloseListener
 * bound to the stored guide activity, so one binder can wire several views.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.ResultConsumer;

public final class HosGuideClickBinder implements ResultConsumer {
   public final HosGuideActivity activity;

   @Override
   public final void accept(Object value) {
      HosGuideActivity activity = this.activity;
      View it = (View)value;
      it.setOnClickListener(new HosGuideCloseListener(activity));
   }

   public HosGuideClickBinder(HosGuideActivity activity) {
      this.activity = activity;
   }
}
