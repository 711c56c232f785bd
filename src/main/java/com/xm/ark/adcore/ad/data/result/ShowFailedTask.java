/*
 * Runnable that reports a failed show to the ad's listener on whichever thread runs it;
 * NativeAd.notifyAdShowFailed arranges for that to be the UI thread.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public final class ShowFailedTask implements Runnable {

    public final NativeAd ad;
    public final ErrorInfo errorInfo;

    @Override
    public final void run() {
        NativeAd ad = this.ad;
        ErrorInfo errorInfo = this.errorInfo;
        IAdListener adListener = ad.mAdListener;
        if (adListener != null) {
            // Listeners that implement IAdListener2 receive the ErrorInfo. Plain IAdListener ones
            // get the no-argument callback, so the error details are dropped for them. A null
            // listener means nothing is reported.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    public ShowFailedTask(NativeAd ad, ErrorInfo errorInfo) {
        this.ad = ad;
        this.errorInfo = errorInfo;
    }
}
