/*
 * Runnable that tells a bidding stratify group's listener that an ad loaded. It keeps the loader
 * that succeeded, but only reads its position id, and skips the notice when no listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifyTask implements Runnable {
    public final BiddingAdLoaderStratifyGroup dispatcher;
    public final AdLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup dispatcher = this.dispatcher;
        AdLoader loader = this.loader;
        // Fails fast with NullPointerException when built with a null dispatcher.
        Objects.requireNonNull(dispatcher);
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        IAdListener unitResultListener = dispatcher.listener;
        if (unitResultListener != null) {
            unitResultListener.onAdLoaded();
        }
    }

    public AdLoadedNotifyTask(BiddingAdLoaderStratifyGroup dispatcher, AdLoader loader) {
        this.dispatcher = dispatcher;
        this.loader = loader;
    }
}
