/*
 * Runnable that reports a successful load for a bidding stratify group. It takes the group's
 * loader, then writes that loader's source type, priority, weight and position id to the worker's
 * debug log, along with the worker's cache mode. Last, it calls onAdLoaded on the group's
 * listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdDebugLoadedTask implements Runnable {
    public final BiddingAdLoaderStratifyGroup tracker;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup tracker = this.tracker;
        // takeLoader is called once and its result reused, so every debug line describes the same
        // loader.
        AdLoader loader = tracker.takeLoader();
        AdWorker adWorker = tracker.worker;
        // Debug lines need both a worker and a loader, but the listener below is still notified
        // whenever it is non-null.
        if (adWorker != null && loader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            tracker.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            tracker.worker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            tracker.worker.appendDebugMessage(StringDecoder.decode("") + tracker.worker.isCacheMode());
            tracker.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if (loader != null) {
            loader.getPositionId();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener unitResultListener = tracker.listener;
        if (unitResultListener != null) {
            unitResultListener.onAdLoaded();
        }
    }

    public AdDebugLoadedTask(BiddingAdLoaderStratifyGroup tracker) {
        this.tracker = tracker;
    }
}
