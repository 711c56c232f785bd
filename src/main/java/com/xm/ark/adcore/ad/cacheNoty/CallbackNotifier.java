/*
 * Carries one ad's position type, eCPM and remaining time to a single callback. run only forwards
 * them, so it executes on whatever thread its poster uses.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/** Tells one callback, on the main thread, of a ready cached ad. */
final class CallbackNotifier implements Runnable {
    private final AdCacheCallback callback;
    private final int positionType;
    private final double ecpm;
    private final long remainingMillis;

    CallbackNotifier(AdCacheCallback callback, int positionType, double ecpm, long remainingMillis) {
        this.callback = callback;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        callback.onAdCached(positionType, ecpm, remainingMillis);
    }
}
