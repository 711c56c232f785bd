package io.objectbox;

import java.util.Objects;

/** Runs a runnable in a transaction and reports completion or failure to the callback. */
public final class oo0o000 implements Runnable {

    public final BoxStore oOO000oO;
    public final Runnable o0OO00o0;
    public final TxCallback oOOO0ooo;

    public oo0o000(BoxStore store, Runnable runnable, TxCallback callback) {
        this.oOO000oO = store;
        this.o0OO00o0 = runnable;
        this.oOOO0ooo = callback;
    }

    @Override
    public final void run() {
        BoxStore store = this.oOO000oO;
        Runnable runnable = this.o0OO00o0;
        TxCallback callback = this.oOOO0ooo;
        Objects.requireNonNull(store);
        try {
            store.runInTx(runnable);
            if (callback != null) {
                callback.txFinished(null, null);
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.txFinished(null, throwable);
            }
        }
    }
}
