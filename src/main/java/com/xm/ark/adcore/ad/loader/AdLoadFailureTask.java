/*
 * Runnable that acts on a loader in a stratify group at most once. If the loader has not yet
 * reported a load or a failure, it marks the parent as processed, sets the flag and asks the
 * dispatcher to start the loader.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class AdLoadFailureTask implements Runnable {
    public final StratifyGroup dispatcher;
    public final AdLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup dispatcher = this.dispatcher;
        AdLoader loader = this.loader;
        // Fails fast with NullPointerException when built with a null dispatcher.
        Objects.requireNonNull(dispatcher);

        // The flag makes any run after the first for the same loader do nothing.
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            loader.hasCallBackADLoadORADFailed = true;
            dispatcher.startLoader(loader);
        }
    }

    public AdLoadFailureTask(StratifyGroup dispatcher, AdLoader loader) {
        this.dispatcher = dispatcher;
        this.loader = loader;
    }
}
