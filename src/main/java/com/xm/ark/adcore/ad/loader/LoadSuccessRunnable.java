/*
 * Task that finishes a bidding stratify group's load: it takes the group's chosen loader, writes
 * its source type, priority, weight, the worker's cache-mode flag and the position id to the
 * worker's debug log, then tells the group's listener that an ad loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class LoadSuccessRunnable implements Runnable {
    public final BiddingAdLoaderStratifyGroup stratifyGroup;

    public LoadSuccessRunnable(BiddingAdLoaderStratifyGroup stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }

    @Override
    public final void run() {
        BiddingAdLoaderStratifyGroup biddingAdLoaderStratifyGroup = this.stratifyGroup;
        // takeLoader may return null; the debug lines are then skipped.
        AdLoader takeLoader = biddingAdLoaderStratifyGroup.takeLoader();
        AdWorker adWorker = biddingAdLoaderStratifyGroup.worker;
        // The debug lines need both a worker and a taken loader.
        if (adWorker != null && takeLoader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + takeLoader.getSource().getSourceType());
            biddingAdLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("") + takeLoader.getPriorityS());
            biddingAdLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("") + takeLoader.getWeightL());
            biddingAdLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("") + biddingAdLoaderStratifyGroup.worker.isCacheMode());
            biddingAdLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("") + takeLoader.getPositionId());
        }
        if (takeLoader != null) {
            takeLoader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener iAdListener = biddingAdLoaderStratifyGroup.listener;
        // onAdLoaded is called whether or not a loader was taken.
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
