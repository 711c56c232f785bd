/*
 * An animator listener whose end callback only defers to the adapter's default. The guide activity
 * passed to its constructor is not stored.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HosAutoStartAnimatorListener extends AnimatorListenerAdapter {

    HosAutoStartAnimatorListener(HosAutoStartGuideActivity hosAutoStartGuideActivity) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
