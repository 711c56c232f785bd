/*
 * Receives a single boolean; CallbackRunnable passes true when the app is not in the foreground.
 */
package com.rn.io.utils;

public interface ResultCallback {
    public void onResult(boolean result);
}
