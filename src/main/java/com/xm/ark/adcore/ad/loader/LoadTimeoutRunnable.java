/*
 * Timeout task for one loader: it moves on to the next loader, records a failure stat, then flags
 * the loader as timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadTimeoutRunnable implements Runnable {
    public final AdLoader adLoader;

    public LoadTimeoutRunnable(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdLoader adLoader = this.adLoader;
        adLoader.loadNext();
        adLoader.loadFailStat(StringDecoder.decode(""));
        // Set last, so code run by loadNext still sees isTimeOut unset.
        adLoader.isTimeOut = true;
    }
}
