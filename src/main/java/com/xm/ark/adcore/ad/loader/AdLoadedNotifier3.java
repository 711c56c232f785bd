/*
 * Runnable that, when run, tells the group's listener an ad has loaded. It keeps the group and the
 * loader given to its constructor. The group must be non-null, because run checks it before
 * looking at the listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class AdLoadedNotifier3 implements Runnable {
    public final AbstractChainAdLoader group;
    public final AdLoader loader;

    @Override
    public final void run() {
        StratifyGroup group = this.group;
        AdLoader loader = this.loader;
        // Throws NullPointerException when the notifier was built with a null group, so a missing
        // group fails here and not at the listener check below.
        Objects.requireNonNull(group);

        // Notify the listener that the ad has loaded
        // 通知监听者广告已加载
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        // With no listener set, run does nothing visible and the load goes unreported.
        if (group.listener != null) {
            group.listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier3(AbstractChainAdLoader group, AdLoader loader) {
        this.group = group;
        this.loader = loader;
    }
}
