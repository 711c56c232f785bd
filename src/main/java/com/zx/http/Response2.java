/*
 * An HTTP response and its builder. The builder collects the request, status code, message,
 * headers and body. build checks that the request, the code and the message are set, and the
 * constructor copies the header map, but not the lists inside it, so adding names to the builder
 * later does not reach the response. header joins the values for one name, and close releases the
 * body.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorMessageBuilder;

/**
 * An HTTP response.
 */
public class Response2 implements Closeable {
    public final int code;

    public final String message;

    public final Map<String, List<String>> headers;

    public final ResponseBody2 body;

    public final Request2 request;

    public Response2(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
    }

    public String header(String name) {
        // Returns null for a name with no entry. Otherwise the values are appended in list order,
        // and the last two characters, the length of the ", " separator, are trimmed afterwards.
        List<String> values = headers.get(name);
        if (values == null) return null;

        final StringBuilder result = new StringBuilder();
        for (String value : values) {
            ErrorMessageBuilder.appendWithSeparator(result, value, ", ");
        }
        result.delete(result.length() - 2, result.length());
        return result.toString();
    }

    public static class Builder {

        public Request2 request;

        /**
         * -1 marks an unset code; build rejects any negative code, so callers must set one.
         */
        public int code = -1;

        public String message;

        public Map<String, List<String>> headers;

        public ResponseBody2 body;

        public Builder() {
            headers = new HashMap<>();
        }

        /**
         * Starts from an existing response so a changed copy can be built; the header map is
         * copied, while the request and body are shared.
         */
        public Builder(Response2 response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers = new HashMap<>(response.headers);
            this.body = response.body;
        }

        public Response2 build() {

            if (request == null) throw new IllegalStateException(StringDecoder.decode(""));
            if (code < 0) throw new IllegalStateException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(code).toString());
            if (message == null) throw new IllegalStateException(StringDecoder.decode(""));
            return new Response2(this);
        }

    }

    @Override
    public void close() {
        // Closing a response that has no body throws IllegalStateException instead of doing
        // nothing.
        if (body == null) throw new IllegalStateException(StringDecoder.decode(""));
        body.close();
    }
}
