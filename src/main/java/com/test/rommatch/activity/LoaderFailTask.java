/*
 * Runnable that pairs two ObjectAnimators inside the host activity's guideAnimatorSet so that they
 * play together.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class LoaderFailTask implements Runnable {
   public final ObjectAnimator first;
   public final ObjectAnimator second;
   public final PermissionHwGuideActivity host;

   public LoaderFailTask(PermissionHwGuideActivity host, ObjectAnimator first, ObjectAnimator second) {
      this.host = host;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      // play(first).with(second) only records the pairing; nothing starts here, so both animators
      // run when guideAnimatorSet itself is started.
      this.host.guideAnimatorSet.play(this.first).with(this.second);
   }
}
