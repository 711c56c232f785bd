/*
 * Tracks HTTP calls in three deques: async calls waiting to run, async calls running, and
 * synchronous calls running. promoteCalls moves waiting async calls into the running set, up to 64
 * at a time, and submits them to a thread pool it creates on first use. finished removes a
 * completed call under the dispatcher lock and can trigger promotion. RealCall.execute adds
 * synchronous calls under the same lock and removes them through finished with promote false.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    /**
     * Created on first promotion under the dispatcher lock: core size 1, no thread limit, idle
     * threads kept for 60 seconds.
     */
    public ExecutorService executorService;

    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    public final Deque<RealCall> runningSyncCalls = new ArrayDeque();

    public final void promoteCalls() {
        if (this.runningAsyncCalls.size() >= 64) return;  // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return;  // No ready calls to promote.

        for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            RealCall.AsyncCall asyncCall = i.next();
            Iterator<RealCall.AsyncCall> it = this.runningAsyncCalls.iterator();
            if (it.hasNext()) {
                // Any running call stops the promotion with a NullPointerException.
                it.next();
                throw null;
            }

            i.remove();
            this.runningAsyncCalls.add(asyncCall);
            ExecutorService pool;
            synchronized (this) {
                if (this.executorService == null) {
                    // A SynchronousQueue holds no tasks, so each execute hands the call to an idle
                    // thread or starts a new one; the 64 limit caps concurrency, not the pool.
                    this.executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                            new NamedThreadFactory(this));
                }
                pool = this.executorService;
            }
            pool.execute(asyncCall);

            if (this.runningAsyncCalls.size() >= 64) return;  // Reached max capacity.
        }


    }

    public final <T> void finished(Deque<T> calls, T call,
                              boolean promote) {
        synchronized (this) {
            // Removing a call that is not in the deque throws AssertionError, which catches a call
            // finishing twice.
            if (!calls.remove(call)) throw new AssertionError(StringDecoder.decode(""));
            // Promotion runs while the lock is still held, since it changes the same deques.
            if (promote) promoteCalls();
        }
    }
}
