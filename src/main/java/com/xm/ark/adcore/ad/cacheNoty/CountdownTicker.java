package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a period down on the main thread, ticking each interval with the time left; at its end it calls onFinish
 * with the number of periods done and counts the next period, until stopped.
 */
abstract class CountdownTicker {
    private final long periodMillis;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMillis;
    private int periods;
    private boolean running;

    CountdownTicker(long periodMillis, long intervalMillis) {
        this.periodMillis = periodMillis;
        this.intervalMillis = intervalMillis;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMillis -= intervalMillis;
            if (remainingMillis <= 0) {
                periods = periods == Integer.MAX_VALUE ? 1 : periods + 1;
                onFinish(periods);
                remainingMillis = periodMillis;
            } else {
                onTick(remainingMillis);
            }
            handler.postDelayed(this, intervalMillis);
        }
    };

    public void start() {
        if (running) {
            return;
        }
        running = true;
        remainingMillis = periodMillis;
        handler.postDelayed(tick, intervalMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long remainingMillis);

    protected abstract void onFinish(int periods);
}
