/*
 * Creates threads named with a fixed decoded prefix followed by a running counter, and gives each
 * one an uncaught-exception handler that does nothing.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public AtomicInteger mThreadNum = new AtomicInteger(0);

    public NamedThreadFactory(Dispatcher dispatcher) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable);
        StringBuilder sb = TextBuilders.newStringBuilder(StringDecoder.decode(""));
        // getAndIncrement hands out 0, 1, 2 and so on atomically, so threads created concurrently
        // still get distinct suffixes.
        String name = sb.append(this.mThreadNum.getAndIncrement()).toString();
        t.setName(name);
        // Uncaught exceptions on these threads are ignored
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
            }
        });
        return t;
    }
}
