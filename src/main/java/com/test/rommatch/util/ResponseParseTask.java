/*
 * Carries a consumer, a raw body string and a target type, and when run hands all three to a new
 * JsonParseRunnable.
 */
package com.test.rommatch.util;

import unnamed.ResultConsumer;

public final class ResponseParseTask implements Runnable {
    public final ResultConsumer consumer;
    public final String value;
    public final Class type;

    @Override
    public final void run() {
        JsonParseRunnable runnable = new JsonParseRunnable(consumer, value, type);
        // Any exception from parsing is printed and swallowed here, so this class never reports it
        // to the consumer.
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResponseParseTask(ResultConsumer consumer, String value, Class type) {
        this.consumer = consumer;
        this.value = value;
        this.type = type;
    }
}
