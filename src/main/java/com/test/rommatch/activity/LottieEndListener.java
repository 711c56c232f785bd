/*
 * Animator listener that, when a Lottie animation ends, cancels it and removes its view from the
 * layout.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LottieEndListener extends AnimatorListenerAdapter {
    final LottieAnimationView animationView;

    /**
     * Only the animation view is stored; the activity argument is not kept.
     */
    LottieEndListener(HosAutoStartGuideActivity activity, LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // cancelAnimation halts further playback before GONE hides the view and frees its layout
        // space.
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
    }
}
