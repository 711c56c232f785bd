/*
 * Routes runnables either to the main thread or to one shared background thread. The main thread's
 * handler is made when the class loads, while getWorkHandler makes the worker's HandlerThread and
 * handler on first use and keeps them. Main-thread calls may run inline or be posted. Everything
 * sent to the worker runs in post order on that single thread, so a long task there delays every
 * later one.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on the main thread or on the SDK's global worker thread.
 */
public class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static Handler sWorkHandler;

    /**
     * Synchronized so that two first callers cannot each start a worker thread; after the first
     * call, every caller gets the same handler.
     */
    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("scenead-global-work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** Runs at once when already on the main thread and immediate is set, else posts it. */
    public static void runInUIThread(Runnable runnable, boolean immediate) {
        // Off the main thread, or with immediate false, the runnable is posted and runs after the
        // messages already queued.
        if (immediate && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        sUiHandler.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }
}
