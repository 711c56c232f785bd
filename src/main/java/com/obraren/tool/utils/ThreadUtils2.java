/*
 * Sends work to the main thread, to one shared background HandlerThread, or to a lazily built
 * thread pool. The two Handlers are created on first use inside synchronized getters, and the pool
 * through double-checked locking.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils2 {
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static ThreadPoolExecutor executor;

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // From the main thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * 添加到主线程队列执行
     */
    public static void postOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 如果指定任务未执行，取消执行
     */
    public static void removeFromMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        getMainHandler().removeCallbacks(runnable);
    }

    /**
     * 放到子线程执行
     */
    public static void runInBackground(Runnable runnable) {
        // There is no null guard here, so callers must pass a non-null runnable. Any thread other
        // than the main one runs the task inline, not only the background HandlerThread.
        if (isMainThread()) {
            getBackgroundHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 延迟子线程执行
     */
    public static void postInBackgroundDelayed(Runnable runnable, long delayMillis) {
        getBackgroundHandler().postDelayed(runnable, delayMillis);
    }

    private static ThreadPoolExecutor getPoolExecutor() {
        // The outer check skips locking once the pool exists, and the inner check stops two racing
        // callers from each building a pool.
        if (executor == null) {
            synchronized (ThreadUtils2.class) {
                if (executor == null) {
                    // The LinkedBlockingQueue has no capacity bound, so once five threads are busy
                    // new tasks wait in the queue. The pool never grows past its five core
                    // threads, despite the maximum of 128.
                    executor = new ThreadPoolExecutor(5, 128, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory());
                }
            }
        }

        return executor;
    }

    /**
     * 放入线程池执行
     */
    public static void executeOnThreadPool(Runnable runnable) {
        getPoolExecutor().execute(runnable);
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 是否在主线程中
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            // The thread is started before getLooper is called, and getLooper waits until that
            // thread's looper is ready.
            handlerThread = new HandlerThread(StringDecoder.decode(""));
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }

        return backgroundHandler;
    }

    private static HandlerThread handlerThread;

}
