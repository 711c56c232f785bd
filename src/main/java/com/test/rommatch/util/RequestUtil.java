package com.test.rommatch.util;

import unnamed.ResultConsumer;

/** Shared pieces of the rommatch OkHttp helpers. */
public final class RequestUtil {

    /** Header value that {@link PassThroughInterceptor} reads. */
    public static String headerValue;

    private RequestUtil() {
    }

    /** Hands the callback an empty result on the main thread. */
    public static void notifyFailure(ResultConsumer callback) {
        MainThreadPoster.post(new ConsumerRunnable(callback));
    }
}
