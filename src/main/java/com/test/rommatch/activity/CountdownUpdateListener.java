/*
 * On every animation frame it reads the animated value as text and shows or hides two TextViews
 * together, depending on the third character of that text.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView firstView;
    final TextView secondView;

    CountdownUpdateListener(HosGuideActivity activity, TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        String animatedValue = animator.getAnimatedValue().toString();
        // Empty text skips the update entirely and leaves the views' previous visibility in place.
        if (!TextUtils.isEmpty(animatedValue)) {
            // Index 2 is parsed as a digit: for example "1.73" gives 7, while "0.12" gives 1. Text
            // shorter than three characters, or with a non-digit there, throws from substring or
            // parseInt.
            Integer digit = Integer.parseInt(animatedValue.substring(2, 3));
            // Digits 2 through 9 show both views; 0 and 1 hide them with INVISIBLE, which keeps
            // their layout space instead of collapsing it as GONE would.
            if (digit >= 2 && digit <= 9) {
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.VISIBLE);
            } else {
                firstView.setVisibility(View.INVISIBLE);
                secondView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
