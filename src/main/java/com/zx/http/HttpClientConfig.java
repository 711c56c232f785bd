/*
 * Holds a client's settings in final fields copied from a mutable Builder. The Builder's
 * initializer supplies the defaults: a fresh dispatcher, retry and redirects on, 7000 for both
 * timeouts, and the strict hostname verifier. The constructor refuses an interceptor list that
 * contains null, throwing IllegalStateException with the list in the message.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpClientConfig {
    public final Dispatcher dispatcher;
    public final List<Interceptor> interceptors;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final boolean retryOnFailure;
    public final int connectTimeout;
    public final boolean followRedirects;

    public HttpClientConfig(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.interceptors = ListUtil.immutableList(builder.interceptors);
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.retryOnFailure = builder.retryOnFailure;
        this.connectTimeout = builder.connectTimeout;
        this.followRedirects = builder.followRedirects;
        // readTimeout is declared after the constructor but is assigned here along with the
        // others.
        int readTimeout = builder.readTimeout;
        this.readTimeout = readTimeout;

        List<Interceptor> interceptors = this.interceptors;
        // The null check runs on the list after conversion, so a null added to the builder at any
        // point before construction is caught here.
        if (interceptors.contains(null)) {
            String str = StringDecoder.decode("");
            String str2 = interceptors.toString();
            StringBuilder sb = new StringBuilder(str);
            sb.append(str2);
            String message = sb.toString();
            throw new IllegalStateException(message);
        }
    }

    public final int readTimeout;

    public static final class Builder {
        public final List<Interceptor> interceptors;
        public Dispatcher dispatcher;
        public SSLSocketFactory sslSocketFactory;
        public HostnameVerifier hostnameVerifier;
        public boolean retryOnFailure;
        public int connectTimeout;
        public int readTimeout;
        public boolean followRedirects;

        {
            // Each builder gets its own list and dispatcher, so interceptors added to one builder
            // never reach another.
            interceptors = new ArrayList<>();
            dispatcher = new Dispatcher();
            retryOnFailure = true;
            connectTimeout = 7000;
            readTimeout = 7000;
            followRedirects = true;
            hostnameVerifier = StrictHostnameVerifier.INSTANCE;
        }
    }
}
