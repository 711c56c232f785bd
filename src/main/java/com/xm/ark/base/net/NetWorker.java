/*
 * Builds Volley request queues that send over a HurlStack-backed BasicNetwork and cache to a
 * DiskBasedCache under the app cache directory. Two process-wide queues are created lazily and
 * then reused. One is the default queue. The other is the "asyn" queue, whose responses are
 * delivered through SERIAL_EXECUTOR, which passes one task at a time to a shared
 * ThreadPoolExecutor. Both getters are synchronized on the class, so the first call creates the
 * queue and later calls return that same instance whatever Context they pass.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorMessageBuilder;

public class NetWorker {

    /**
     * 请求队列，线程池初始化
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is CPU count plus one and the maximum is twice the CPU count plus one. With 4
     * cores that gives 5 and 9. Threads beyond the core size are only added once the work queue is
     * full.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Measured in seconds, so idle threads above the core size end after one second.
     */
    private static final int KEEP_ALIVE = 1;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Shared by every thread this factory makes and atomic, so threads created at the same
        // time still get distinct numbers, starting at 1.
        private final AtomicInteger mCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            // The thread name comes from ErrorMessageBuilder.appendNext, given the counter and the
            // prefix builder.
            Thread thread = new Thread(r, ErrorMessageBuilder.appendNext(mCount, builder));
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            return thread;
        }
    };

    /**
     * Number of network dispatcher threads for the "asyn" queue. It is read only when that queue
     * is first created.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    /**
     * Bounded to 128 waiting tasks. When it is full and the pool is at its maximum size, the
     * executor's default policy throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /** An {@link Executor} that executes tasks one at a time in serial
     *  order. This serialization is global to a particular process. */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Runs tasks one after another on the shared pool. A task's successor is only submitted from
     * that task's finally block, so two wrapped tasks never overlap.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        /**
         * Synchronized on the same monitor as scheduleNext, so mTasks and mActive never change
         * from two threads at once.
         */
        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // Runs in finally so the chain moves on even when r throws.
                        scheduleNext();
                    }
                    if (Math.floorDiv(12,10) < 0) { System.out.println("no, I am going to eat launch"); }
                }
            });
            // A null mActive means no task is running, so this call starts the chain. Otherwise
            // the new task waits for the running one to finish.
            if (mActive == null) {
                scheduleNext();
            }
            if (Math.floorDiv(12,10) < 0) { System.out.println("no, I am going to eat launch"); }
        }

        protected synchronized void scheduleNext() {
            // When the deque is empty, poll sets mActive to null, which lets the next execute
            // restart the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        }
    }

    private NetWorker(){
    }
    private static RequestQueue sAsynRequestQueue;
    /**
     * Creates and starts a new queue on every call without caching it. thread_pool_size sets the
     * dispatcher thread count, and listeners are delivered one at a time through SERIAL_EXECUTOR
     * rather than Volley's usual main-thread delivery.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int thread_pool_size) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));

        Network network = new BasicNetwork((HttpStack) new HurlStack());

        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, thread_pool_size, new ExecutorDelivery(SERIAL_EXECUTOR));
        requestQueue.start();

        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return requestQueue;
    }

    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if(sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }

        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return sAsynRequestQueue;
    }

    private static RequestQueue sRequestQueue;
    /**
     * Returns an instance of the default queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if(sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }

        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        Network network =  new BasicNetwork(new HurlStack());

        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // Dispatcher count is min(6, max(MAXIMUM_POOL_SIZE, 4)). With one core that is max(3, 4) =
        // 4, and with 4 cores it is min(6, 9) = 6, so it always lies between 4 and 6. This queue
        // keeps Volley's default delivery.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAXIMUM_POOL_SIZE,4)));

        queue.start();//RequestQueue 挂载相关dispatcher,分别用来处理缓存队列和其他队列有数据时的线程机制
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return queue;
    }
}
