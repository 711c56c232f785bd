/*
 * Holds result callbacks until onStartup is called, then posts each one to the main thread;
 * callbacks added after that are posted at once. The started flag and the pending list are read
 * and changed only under the class lock. A callback is therefore either queued before the flag
 * flips and drained by onStartup, or it sees the flag set and is posted directly, never both.
 */
package com.rn.io.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动回调登记：启动检查完成后，在主线程把结果（应用是否不在前台）交给每个结果监听者；
 * 完成之后登记的监听者立即收到结果
 */
public final class CallbackRegistry {

    private static final List<IntentDispatcher.Listener> callbacks = new ArrayList<>();
    private static final List<ResultCallback> resultListeners = new ArrayList<>();
    private static boolean started;

    private CallbackRegistry() {
    }

    public static void onStartup() {
        List<ResultCallback> pending;
        synchronized (CallbackRegistry.class) {
            started = true;
            pending = new ArrayList<>(resultListeners);
            resultListeners.clear();
        }
        // Delivery runs outside the lock; a second onStartup finds the list empty and posts
        // nothing.
        for (ResultCallback listener : pending) {
            deliver(listener);
        }
    }

    public static synchronized void addCallback(IntentDispatcher.Listener listener) {
        callbacks.add(listener);
    }

    public static void addResultListener(ResultCallback listener) {
        synchronized (CallbackRegistry.class) {
            if (!started) {
                resultListeners.add(listener);
                return;
            }
        }
        deliver(listener);
    }

    private static void deliver(ResultCallback listener) {
        // A caller already on the main thread still gets the callback later, from the looper
        // queue, never inline.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(listener));
    }
}
