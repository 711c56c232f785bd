/*
 * A Runnable that tells a chain loader's listener an ad has loaded. When a worker is present, it
 * first writes debug lines about a loader taken from the group.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier4 implements Runnable {
    public final AbstractChainAdLoader host;

    public AdLoadedNotifier4(AbstractChainAdLoader loader) {
        host = loader;
    }

    @Override
    public final void run() {
        // This assignment compiles only because AbstractChainAdLoader is a StratifyGroup, so the
        // group fields worker, index and listener are read through the host.
        StratifyGroup loaderGroup = this.host;
        AdLoader adLoader;
        // Debug output happens only with a worker. Each line joins a StringDecoder prefix with the
        // source type, group index, weight, cache mode or position id.
        if (loaderGroup.worker != null) {
            adLoader = loaderGroup.takeLoader();
            if (adLoader != null) {
                loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + adLoader
                        .getSource()
                        .getSourceType());
                loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + loaderGroup.index);
                loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + (adLoader.getWeightL()));
                loaderGroup.worker.appendDebugMessage(StringDecoder.decode("")
                        + loaderGroup.worker.isCacheMode());
                loaderGroup.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
            }
        }
        // takeLoader is called again here, outside the debug branch, and only its position id is
        // read.
        adLoader = loaderGroup.takeLoader();
        if (adLoader != null) {
            adLoader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        IAdListener listener = loaderGroup.listener;
        // With no listener nothing is notified.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
