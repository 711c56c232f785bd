/*
 * The last step of the chain. It writes the request body to the connection opened earlier, then
 * builds a Response2 from the status, message, headers and body stream.
 */
package com.zx.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** The last step: writes the request body and reads the server's response. */
public class CallServerInterceptor implements Interceptor {
    @Override
    public Response2 intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 request = realChain.request;
        HttpURLConnection connection = realChain.connection;
        if (request.body != null) {
            ByteBody body = (ByteBody) request.body;
            OutputStream out = connection.getOutputStream();
            try {
                // This writes byteCount bytes from offset, which matches the fixed length set by
                // BridgeInterceptor.
                out.write(body.content, body.offset, body.byteCount);
            } finally {
                Util.closeQuietly(out);
            }
        }
        // Reading the code sends the request if it is not yet sent.
        int code = connection.getResponseCode();
        // A code of 400 or more, such as 404, is read from the error stream, since getInputStream
        // throws for such codes.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (stream == null) {
            // When there is no error data the stream is null. An empty stream keeps the body
            // non-null.
            stream = new ByteArrayInputStream(new byte[0]);
        }
        Response2.Builder builder = new Response2.Builder();
        builder.request = request;
        builder.code = code;
        String message = connection.getResponseMessage();
        builder.message = message == null ? "" : message;
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line comes back under a null key, so it is not copied as a header.
            if (header.getKey() != null) {
                builder.headers.put(header.getKey(), header.getValue());
            }
        }
        // Without a Content-Length header, getContentLengthLong gives -1.
        builder.body = ResponseBody2.create(null, connection.getContentLengthLong(), stream);
        return builder.build();
    }
}
