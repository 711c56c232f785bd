/*
 * Holds the method code, URL and parameter map that VolleyExecutor reads when it builds a request.
 */
package com.obraren.tool.network.request;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

/**
 * 请求配置
 */
public class RequestConfig {

    private final int method;
    private final HashMap<String, Object> params;
    private final String url;

    public RequestConfig(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params, RetryPolicy retryPolicy) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Returns null whatever was passed to the constructor, so VolleyJsonRequest applies its own
     * policy of a 10 s timeout and no retries.
     */
    public RetryPolicy getRetryPolicy() {
        return null;
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }
}
