/*
 * A countdown that writes the whole seconds left into the activity's countDownText on each tick.
 * When time runs out, it enables that view and sets its final decoded text. Because it updates
 * views, it relies on CountDownTimer delivering callbacks on the thread that started it.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.StringDecoder;

class VivoCountDownTimer extends CountDownTimer {
    final PermissionVivoGuideActivity activity;

    VivoCountDownTimer(PermissionVivoGuideActivity activityVal, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activityVal;
    }

    @Override
    public void onFinish() {
        activity.countDownText.setEnabled(true);
        activity.countDownText.setText(StringDecoder.decode(""));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Converts to half-seconds, then halves again. For example, 9500 ms gives 19 and shows 9,
        // and 500 ms gives 1 and shows 0.
        int halfSeconds = (int) (millisUntilFinished / 500);
        activity.countDownText.setText(String.valueOf(halfSeconds / 2));
    }
}
