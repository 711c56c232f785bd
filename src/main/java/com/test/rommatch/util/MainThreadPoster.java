package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void post(Runnable runnable) {
        mainHandler.postDelayed(runnable, 0);
    }
}
