/*
 * Runnable that attaches a listener to an ObjectAnimator and starts it, so an animation can be
 * started later from a posted task.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class OppoA10AnimatorStartTask implements Runnable {
   public final ObjectAnimator animator;
   public final Animator.AnimatorListener listener;

   public OppoA10AnimatorStartTask(ObjectAnimator animator, Animator.AnimatorListener listener) {
      this.animator = animator;
      this.listener = listener;
   }

   @Override
   public final void run() {
      // Adding the listener first guarantees it receives onAnimationStart as well as later
      // callbacks.
      this.animator.addListener(this.listener);
      this.animator.start();
   }
}
