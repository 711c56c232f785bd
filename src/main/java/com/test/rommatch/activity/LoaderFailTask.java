package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class LoaderFailTask implements Runnable {
   public final ObjectAnimator first;
   public final ObjectAnimator second;
   public final HwGuideAnimatorHolder holder;

   public LoaderFailTask(HwGuideAnimatorHolder holder, ObjectAnimator first, ObjectAnimator second) {
      this.holder = holder;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      this.holder.this$3.this$2.this$1.this$0.host.animatorSet.play(this.first).with(this.second);
   }
}
