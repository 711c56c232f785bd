package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the step marker has faded out, the vivo guide moves on to its next step. */
class VivoFadeAnimatorListener extends AnimatorListenerAdapter {
    final PermissionVivoGuideActivity activity;

    VivoFadeAnimatorListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.advanceGuideStep();
    }
}
