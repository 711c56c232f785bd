/*
 * A stateless singleton consumer that casts each accepted value to a LottieAnimationView, cancels
 * its animation and then removes all of its animator listeners.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

public final class LottieStopConsumer implements ResultConsumer {
   public static final LottieStopConsumer INSTANCE = new LottieStopConsumer();

   @Override
   public final void accept(Object value) {
      LottieAnimationView it = (LottieAnimationView)value;
      it.cancelAnimation();
      it.removeAllAnimatorListeners();
   }

   private LottieStopConsumer() {
   }
}
