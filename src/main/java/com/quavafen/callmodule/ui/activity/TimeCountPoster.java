/*
 * Posts the stored timer runnable one second later on the Handler it receives; CallActivity's
 * timer tick uses it to schedule its next tick.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.ResultConsumer;

public final class TimeCountPoster implements ResultConsumer {
    public final Runnable timeCount;

    public TimeCountPoster(Runnable runnable) {
        this.timeCount = runnable;
    }

    @Override
    public final void accept(Object obj) {
        Runnable runnable = this.timeCount;
        ((Handler) obj).postDelayed(runnable, 1000);
        for (int i1 = 0; i1 < 10;i1++) {};

    }
}
