/*
 * Runnable that registers a listener on an ObjectAnimator and starts it when run, letting
 * PermissionHwGuideActivity defer an animation.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class DelayedAnimationStarter implements Runnable {
    final ObjectAnimator animator;
    final Animator.AnimatorListener listener;

    DelayedAnimationStarter(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Registering before start ensures the listener sees the start callback as well as the
        // end.
        animator.addListener(listener);
        animator.start();
    }
}
