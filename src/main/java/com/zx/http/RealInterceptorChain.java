/*
 * Runs a list of interceptors in order. Each call to proceed hands the interceptor at the current
 * position a new chain pointing one step further, so an interceptor continues the sequence by
 * calling proceed on the chain it receives. Every returned response is checked for a non-null
 * value and a non-null body.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class RealInterceptorChain implements Interceptor.Chain {
    public final List<Interceptor> interceptors;
    public final HttpURLConnection connection;
    public final int index;
    public final Request2 request;

    public RealInterceptorChain(List<Interceptor> interceptors, HttpURLConnection connection, int index, Request2 request) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.index = index;
        this.request = request;
    }

    /**
     * With three interceptors, a chain at index 0 calls interceptor 0 with a chain at index 1. The
     * last interceptor, at index 2, must return without calling proceed, because a chain at index
     * 3 throws AssertionError. The request and connection passed in travel onward, not this
     * chain's own fields.
     */
    public Response2 proceed(Request2 request, HttpURLConnection connection) throws IOException {
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError();
        } else {
            RealInterceptorChain next = new RealInterceptorChain(this.interceptors, connection, this.index + 1, request);
            Interceptor interceptor = this.interceptors.get(this.index);
            Response2 response = interceptor.intercept(next);
            if (response == null) {
                throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            } else if (response.body == null) {
                throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            } else {
                return response;
            }
        }
    }
}
