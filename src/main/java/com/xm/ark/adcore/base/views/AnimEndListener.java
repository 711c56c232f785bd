package com.xm.ark.adcore.base.views;

import android.animation.AnimatorListenerAdapter;

/** Listens to the end of the coin animation of a reward detail view. */
class AnimEndListener extends AnimatorListenerAdapter {
    final DayRewardDetailView view;

    AnimEndListener(DayRewardDetailView view) {
        this.view = view;
    }
}
