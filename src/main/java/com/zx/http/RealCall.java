/*
 * Represents one HTTP request bound to an HttpClientConfig, and each instance can be executed
 * once. execute marks the call as used, registers it among the dispatcher's running sync calls and
 * runs the interceptor chain. Its finally block removes the call again without promoting async
 * calls. The chain is the client's own interceptors followed by bridge, connect and call-server
 * interceptors. A null response, or one without a body, is rejected.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;

public class RealCall {
    public HttpClientConfig client;

    public Request2 originalRequest;

    /**
     * Set true by the first execute and checked by later ones; a second execute throws
     * IllegalStateException.
     */
    public boolean canceled;

    public RealCall(HttpClientConfig client, Request2 originalRequest) {

        this.client = client;
        this.originalRequest = originalRequest;
    }

    public Response2 execute() throws Exception {
        synchronized (this) {
            if (canceled) throw new IllegalStateException(StringDecoder.decode(""));
            canceled = true;
        }
        try {
            Dispatcher dispatcher = client.dispatcher;
            synchronized (dispatcher) {
                // Added under the dispatcher lock, the same lock finished takes when it removes
                // the call.
                dispatcher.runningSyncCalls.add(this);
            }
            return getResponseWithInterceptorChain();
        } finally {
            Dispatcher dispatcher = client.dispatcher;
            // Runs even when the chain throws, so the call always leaves runningSyncCalls; promote
            // is false because sync calls hold no async slot.
            dispatcher.finished(dispatcher.runningSyncCalls, this, false);
        }
    }

    public Response2 getResponseWithInterceptorChain() throws Exception {
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.addAll(client.interceptors);
        interceptors.add(new BridgeInterceptor());
        interceptors.add(new HttpConnectInterceptor(client));
        interceptors.add(new CallServerInterceptor());

        Request2 originalRequest = this.originalRequest;
        // Three interceptors are always appended above, so the size here is at least 3.
        if (interceptors.size() <= 0) {
            throw new AssertionError();
        }

        // The chain starts at index 1 because interceptor 0 is called directly with it on the next
        // line.
        RealInterceptorChain chain = new RealInterceptorChain(interceptors, null, 1, originalRequest);
        Interceptor interceptor = interceptors.get(0 );
        Response2 response = interceptor.intercept(chain);
        if (response == null) {
            throw new NullPointerException(
                    StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }

        if (response.body == null) {
            throw new IllegalStateException(
                    StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }

        return response;
    }

    public final class AsyncCall implements Runnable {
        @Override
        public void run() {
            // Every path ends in a NullPointerException.
            try {
                throw null;
            } catch (Throwable t) {
                try {
                    new Exception(t.getMessage(), t.getCause());
                    throw null;
                } catch (Throwable t1) {
                    throw null;
                }
            }
        }
    }
}
