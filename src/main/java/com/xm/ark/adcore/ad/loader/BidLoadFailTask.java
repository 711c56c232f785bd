/*
 * Runnable that records a loader's failure in a stratify group at most once, guarded by the
 * loader's callback flag. It marks the parent as processed and reports the failure to the
 * dispatcher. If the dispatcher is stopped after that, it also sends BidRecordManager a not-loaded
 * record with the session ids, position, ecpm, source id and current time.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

public final class BidLoadFailTask implements Runnable {
    public final StratifyGroup dispatcher;
    public final AdLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup dispatcher = this.dispatcher;
        AdLoader loader = this.loader;
        Objects.requireNonNull(dispatcher);
        // Any run after the first for the same loader does nothing.
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            loader.hasCallBackADLoadORADFailed = true;
            dispatcher.onLoaderFailed(loader);
            // stopped is read after onLoaderFailed, so it reflects whatever state that call left.
            if (dispatcher.stopped) {
                // The first false marks the record as not loaded.
                BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(), loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
            }
        }
    }

    public BidLoadFailTask(StratifyGroup dispatcher, AdLoader loader) {
        this.dispatcher = dispatcher;
        this.loader = loader;
    }
}
