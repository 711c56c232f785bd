/*
 * Runnable that reports a failed load for a chain ad loader. It appends a debug message when a
 * worker is set, then calls onAdFailed with a decoded message when a listener is set. Each step is
 * skipped on its own null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {
    public final AbstractChainAdLoader holder;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup holder = this.holder;

        AdWorker adWorker = holder.worker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener unitResultListener = holder.listener;
        if (unitResultListener != null) {
            unitResultListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public AdFailedNotifier(AbstractChainAdLoader holder) {
        this.holder = holder;
    }
}
