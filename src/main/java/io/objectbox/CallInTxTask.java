/*
 * A Runnable that runs a callable in the store's transaction and passes either its result or the
 * throwable to an optional callback.
 */
package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

/** Runs a callable in a transaction and reports the result or failure to the callback. */
public final class CallInTxTask implements Runnable {

    public final BoxStore store;
    public final Callable callable;
    public final TxCallback callback;

    public CallInTxTask(BoxStore store, Callable callable, TxCallback callback) {
        this.store = store;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null store throws here, outside the try, so the callback is not told.
        Objects.requireNonNull(store);
        try {
            Object result = store.callInTx(callable);
            if (callback != null) {
                callback.txFinished(result, null);
            }
        } catch (Throwable throwable) {
            // Failures go to the callback instead of being thrown; with no callback they are
            // dropped.
            if (callback != null) {
                callback.txFinished(null, throwable);
            }
        }
    }
}
