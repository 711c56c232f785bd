/*
 * Adapts a ResultConsumer to Runnable: each run hands the consumer ApiResponse.empty(), so an
 * empty result can be scheduled like any task.
 */
package com.test.rommatch.util;

import unnamed.ResultConsumer;
import unnamed.ApiResponse;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        consumer.accept(ApiResponse.empty());
    }

    public ConsumerRunnable(ResultConsumer consumer) {
        this.consumer = consumer;
    }
}
