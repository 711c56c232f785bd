/*
 * Reports a load failure for a bidding stratify group: run appends a debug message to the group's
 * worker, then calls onAdFailed on its listener, skipping each step whose field is null; both
 * fields are read when run, not when constructed.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedRunnable implements Runnable {
    public final BiddingAdLoaderStratifyGroup holder;

    public AdFailedRunnable(BiddingAdLoaderStratifyGroup stratifyGroup) {
        this.holder = stratifyGroup;
    }

    @Override
    public final void run() {
        StratifyGroup stratifyGroup = this.holder;
        AdWorker worker = stratifyGroup.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener listener = stratifyGroup.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
