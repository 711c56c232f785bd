/*
 * Runnable that, when run, reports an ad failure to the host loader's listener, if one is set,
 * passing a message built with StringDecoder.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdFailedNotifier2 implements Runnable {
    public final StratifyGroupAdLoader host;

    @Override
    public final void run() {
        if (host.listener != null) {
            host.listener.onAdFailed(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdFailedNotifier2(StratifyGroupAdLoader host) {
        this.host = host;
    }
}
