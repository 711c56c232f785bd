/*
 * An interceptor step that configures the chain's HttpURLConnection from the shared client config
 * and the request, opens it, and hands control to the next step via proceed. Timeouts and redirect
 * policy come from config, and caching is always off. Output is enabled only when the request has
 * a body. TLS settings apply only when the URL protocol matches a decoded scheme name, and headers
 * are copied before connecting.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnectInterceptor implements Interceptor {
    public final HttpClientConfig config;

    public HttpConnectInterceptor(HttpClientConfig httpClientConfig) {
        this.config = httpClientConfig;
    }

    @Override // com.zx.sdk.core.Interceptor
    public Response2 intercept(Interceptor.Chain chain) throws IOException {
        // Assumes the chain is a RealInterceptorChain; any other implementation throws
        // ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request2 request = realInterceptorChain.request;
        HttpURLConnection connection = realInterceptorChain.connection;
        connection.setDoInput(true);
        connection.setDoOutput(request.body != null);
        connection.setConnectTimeout(this.config.connectTimeout);
        connection.setReadTimeout(this.config.readTimeout);
        connection.setInstanceFollowRedirects(this.config.followRedirects);
        connection.setUseCaches(false);
        String protocol = request.url.getProtocol();
        // The scheme matches in any letter case. The cast below requires the connection to be an
        // HttpsURLConnection whenever the protocol matches.
        if (StringDecoder.decode("").equalsIgnoreCase(protocol)) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            SSLSocketFactory sslSocketFactory = this.config.sslSocketFactory;
            // A null factory or verifier leaves the connection's platform default in place.
            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
            HostnameVerifier hostnameVerifier = this.config.hostnameVerifier;
            if (hostnameVerifier != null) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
        }
        Map<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            for (String name : headers.keySet()) {
                // setRequestProperty replaces any earlier value for the same name.
                connection.setRequestProperty(name, headers.get(name));
            }
        }
        // Headers and TLS settings must be set before this call, because HttpURLConnection rejects
        // them once it is connected.
        connection.connect();
        return realInterceptorChain.proceed(request, connection);
    }
}
