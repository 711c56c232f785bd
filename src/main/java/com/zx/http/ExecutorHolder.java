/*
 * Owns the SDK's thread pools as one lazily built shared instance. The first read of
 * Holder.instance runs the constructor, which creates all four pools at once. The scheduled pool
 * keeps two core threads, and three pools each run a single thread over an unbounded queue, so
 * tasks given to any one of them run one at a time in submission order. Every thread gets a name
 * and an uncaught-exception handler that logs a failure together with that thread's name.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 持有可用的线程池
 */
public class ExecutorHolder {

    /**
     * scheduledExecutor 可调度的线程池。
     */
    public ScheduledThreadPoolExecutor scheduledExecutor;

    /**
     * workerExecutor 线程池。 用于启动时的初始化
     */
    public ThreadPoolExecutor workerExecutor;

    /**
     * taskExecutor 单线程的线程池。
     */
    public ThreadPoolExecutor taskExecutor;

    /**
     * backgroundExecutor 单线程的线程池。
     */
    public ThreadPoolExecutor backgroundExecutor;

    public ExecutorHolder() {
        // Two core threads: the first two created here take suffixes 1 and 2 from the shared
        // counter, and any thread made later to replace one keeps counting up.
        scheduledExecutor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                StringBuilder builder = TextBuilders.newStringBuilder(StringDecoder.decode(""));
                thread.setName(builder.append(threadCounter.getAndIncrement()).toString());
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        StringBuilder builder = TextBuilders.newStringBuilder(StringDecoder.decode(""));
                        // The handler runs on the dying thread, so its own name goes into the log
                        // text.
                        Logger3.logException(builder.append(thread.getName()).toString(), ex);
                    }
                });
                return thread;
            }
        });

        // Core and maximum size are both one, so the zero keep-alive never retires the thread. The
        // unbounded queue means execute never rejects a task for lack of space; tasks wait in
        // order behind the running one.
        workerExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // Every thread from this factory gets the same fixed name, which still tells it
                // apart because the pool has only one thread.
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        Logger3.logException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                    }
                });
                return thread;
            }
        });

        // Same single-thread, unbounded-queue layout as the worker pool, built with its own
        // factory and handler.
        taskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        Logger3.logException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                    }
                });
                return thread;
            }
        });

        // Same single-thread, unbounded-queue layout as the worker pool, built with its own
        // factory and handler.
        backgroundExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);

                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        Logger3.logException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                    }
                });
                return thread;
            }
        });
    }

    /**
     * Static and shared by every instance; it starts at 1, and only the scheduled pool's factory
     * reads it.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    /**
     * The JVM initializes Holder, and so builds the pools, on the first use of instance, and does
     * so once even when several threads ask at the same time.
     */
    public static class Holder {
        public static final ExecutorHolder instance = new ExecutorHolder();
    }
}
