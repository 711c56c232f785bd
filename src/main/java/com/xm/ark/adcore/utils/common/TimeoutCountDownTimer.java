/*
 * CountDownTimer that calls onCountDownTick on the holder's activity at every tick and does
 * nothing when it finishes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

class TimeoutCountDownTimer extends CountDownTimer {
    final ActivityHolder callback;

    TimeoutCountDownTimer(CountDownTask task, long millisInFuture, long countDownInterval, ActivityHolder callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The callback and its activity must be non-null, or every tick throws a
        // NullPointerException.
        callback.activity.onCountDownTick(0);
    }

    @Override
    public void onFinish() {
    }
}
