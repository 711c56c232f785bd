package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {

    private final long millisInFuture;
    private final long countDownInterval;

    private long elapsed = 0;

    /**
     * Boolean indicating if the timer should be canceled.
     */
    private boolean mCancelled;

    /**
     * When did {@link #start()} get called?
     */
    private long startTime;

    public PausableTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Start the timer.
     *
     * @return {@code this} for easy chaining
     */
    public synchronized PausableTimer start() {
        if (millisInFuture <= elapsed) {
            onTick(elapsed);
        } else {
            startTime = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(1));
        }

        return this;
    }

    public synchronized void reset(){
        elapsed = 0;
    }

    // called once the full duration has elapsed
    public abstract void onTick(long elapsed);
    // called with the elapsed time while running or when paused
    public abstract void onElapsed(long elapsed);

    /**
     * Pause the timer and report the elapsed time.
     *
     * @return {@code this} for easy chaining
     */
    public synchronized PausableTimer pause() {
        handler.removeMessages(1);
        long pauseTime = startTime;
        startTime = SystemClock.elapsedRealtime();
        long thisElapsed = startTime - pauseTime;
        elapsed += thisElapsed;
        onElapsed(elapsed);

        return this;
    }


    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (PausableTimer.this) {
                if (mCancelled) {
                    return;
                }

                long millisToPause = startTime;
                startTime = SystemClock.elapsedRealtime();
                long thisElapsed = startTime - millisToPause;
                elapsed += thisElapsed;

                if (millisInFuture <= elapsed) {
                    onTick(elapsed);
                } else {
                    onElapsed(elapsed);
                    long delay = millisInFuture - elapsed;
                    if (delay > countDownInterval) {
                        delay = startTime + countDownInterval - SystemClock.elapsedRealtime() - elapsed % countDownInterval;
                    }

                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };


}
