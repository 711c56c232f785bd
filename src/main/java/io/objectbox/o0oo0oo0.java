package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

/** Runs a callable in a transaction and reports the result or failure to the callback. */
public final class o0oo0oo0 implements Runnable {

    public final BoxStore oOO000oO;
    public final Callable o0OO00o0;
    public final TxCallback oOOO0ooo;

    public o0oo0oo0(BoxStore store, Callable callable, TxCallback callback) {
        this.oOO000oO = store;
        this.o0OO00o0 = callable;
        this.oOOO0ooo = callback;
    }

    @Override
    public final void run() {
        BoxStore store = this.oOO000oO;
        Callable callable = this.o0OO00o0;
        TxCallback callback = this.oOOO0ooo;
        Objects.requireNonNull(store);
        try {
            Object result = store.callInTx(callable);
            if (callback != null) {
                callback.txFinished(result, null);
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.txFinished(null, throwable);
            }
        }
    }
}
