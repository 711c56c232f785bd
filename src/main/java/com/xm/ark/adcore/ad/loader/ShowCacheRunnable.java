/*
 * Unregisters a DelayedResult from AdStrategyManager when run. BiddingLoadController sets it as
 * the result's after-callback so that the registration is dropped afterwards.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdStrategyManager;

import unnamed.DelayedResult;

public final class ShowCacheRunnable implements Runnable {
    public final DelayedResult request;

    @Override
    public final void run() {
        DelayedResult request = this.request;
        AdStrategyManager.getInstance().removeCallback(request);
    }

    public ShowCacheRunnable(DelayedResult delayedResult) {
        this.request = delayedResult;
    }
}
