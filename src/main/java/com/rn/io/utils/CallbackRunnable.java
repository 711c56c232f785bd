/*
 * Runnable that tells its callback whether the app is out of the foreground.
 */
package com.rn.io.utils;

import unnamed.AppState;

final class CallbackRunnable implements Runnable {
    final ResultCallback callback;

    CallbackRunnable(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int flag = DailyStats.defaultFlag;
        boolean result = false;
        // Result stays false unless AppState reports the app is not in the foreground.
        if (!AppState.isForeground()) {
            result = true;
        }
        callback.onResult(result);
    }
}
