/*
 * Names each new thread from a fixed prefix and a per-factory counter, using
 * ErrorMessageBuilder.appendNext to build the name.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorMessageBuilder;

class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is atomic, so concurrent newThread calls on one factory share it.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(final Runnable r) {
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
        String name = ErrorMessageBuilder.appendNext(threadCounter, builder);
        return new Thread(r, name);
    }

}
