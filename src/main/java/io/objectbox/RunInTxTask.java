/*
 * A Runnable that runs a runnable in the store's transaction and tells an optional callback of
 * completion or failure.
 */
package io.objectbox;

import java.util.Objects;

/** Runs a runnable in a transaction and reports completion or failure to the callback. */
public final class RunInTxTask implements Runnable {

    public final BoxStore store;
    public final Runnable runnable;
    public final TxCallback callback;

    public RunInTxTask(BoxStore store, Runnable runnable, TxCallback callback) {
        this.store = store;
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null store throws here, outside the try, so the callback is not told.
        Objects.requireNonNull(store);
        try {
            store.runInTx(runnable);
            if (callback != null) {
                // Success is reported with both a null result and a null error.
                callback.txFinished(null, null);
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.txFinished(null, throwable);
            }
        }
    }
}
