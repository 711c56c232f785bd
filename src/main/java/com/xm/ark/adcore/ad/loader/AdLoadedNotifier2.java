/*
 * Runnable that passes a stratify group loader's successful load to its listener's onAdLoaded, and
 * does nothing when no listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier2 implements Runnable {
    public final StratifyGroupAdLoader holder;

    @Override // java.lang.Runnable
    public final void run() {
        StratifyGroup holder = this.holder;
        // Throws NullPointerException at once if the task was built with a null holder.
        Objects.requireNonNull(holder);
        StringDecoder.decode("");
        IAdListener unitResultListener = holder.listener;
        if (unitResultListener != null) {
            unitResultListener.onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public AdLoadedNotifier2(StratifyGroupAdLoader holder) {
        this.holder = holder;
    }
}
