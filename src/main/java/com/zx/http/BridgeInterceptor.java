/*
 * The first network step. It opens the HttpURLConnection for the request and sets the method and
 * body headers, then hands the connection down the chain to CallServerInterceptor.
 */
package com.zx.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Opens the connection for the request and sets its method and body headers. */
public class BridgeInterceptor implements Interceptor {
    @Override
    public Response2 intercept(Interceptor.Chain chain) throws IOException {
        // Both the chain and every body are cast, so they must be RealInterceptorChain and
        // ByteBody.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 request = realChain.request;
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        connection.setRequestMethod(request.method);
        if (request.body != null) {
            ByteBody body = (ByteBody) request.body;
            if (body.contentType != null) {
                connection.setRequestProperty("Content-Type", body.contentType.toString());
            }
            // This fixes Content-Length at byteCount. The later write must then be exactly that
            // many bytes.
            connection.setFixedLengthStreamingMode(body.byteCount);
        }
        return realChain.proceed(request, connection);
    }
}
