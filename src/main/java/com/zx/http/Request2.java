/*
 * A request is made by filling a Builder and passing it to the constructor, which takes over its
 * fields. The header map is copied, so later changes to the Builder's headers don't reach the
 * request.
 */
package com.zx.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** An HTTP request: address, method, headers and body. */
public class Request2 {
    public final URL url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBody2 body;
    public final String tag;

    public Request2(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public static class Builder {
        public final Map<String, String> headers = new HashMap<>();
        public URL url;
        /**
         * A request stays GET unless the method is set.
         */
        public String method = "GET";
        public RequestBody2 body;
        public String tag;

        public Builder setUrl(String url) throws MalformedURLException {
            // Parses at once, so a malformed address fails here with MalformedURLException.
            this.url = new URL(url);
            return this;
        }
    }
}
