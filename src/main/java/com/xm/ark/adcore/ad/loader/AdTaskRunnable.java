/*
 * A Runnable that, when run, removes the held DelayedResult from the callbacks of the
 * AdStrategyManager singleton, and does nothing else.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdStrategyManager;

import unnamed.DelayedResult;

public final class AdTaskRunnable implements Runnable {
    public final DelayedResult task;

    public AdTaskRunnable(DelayedResult task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DelayedResult task = this.task;
        AdStrategyManager.getInstance().removeCallback(task);
    }
}
