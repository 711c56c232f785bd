/*
 * Starts a five-second countdown that ticks every 500 ms and reports each tick to the holder's
 * activity through TimeoutCountDownTimer. The static start method is the only way to create one,
 * and the timer runs as soon as it is built.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

import java.util.concurrent.TimeUnit;

public class CountDownTask {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountDownTask(ActivityHolder callback) {
        timer = new TimeoutCountDownTimer(this, timeoutMillis, 500, callback);
        timer.start();
    }

    public static CountDownTask start(ActivityHolder callback) {
        return new CountDownTask(callback);
    }
}
