/*
 * Runnable that reports a click to the ad's listener, and NativeAd.notifyAdClick posts it to the
 * UI thread. The listener is read when the task runs, not when it is built, and nothing happens if
 * none is set.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class AdClickTask implements Runnable {

    public final NativeAd ad;

    @Override
    public final void run() {
        IAdListener adListener = ad.mAdListener;
        if (adListener != null) {
            adListener.onAdClicked();
        }

    }

    public AdClickTask(NativeAd ad) {
        this.ad = ad;
    }
}
