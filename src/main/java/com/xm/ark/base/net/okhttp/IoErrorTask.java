/*
 * Delivers a transport failure on the UI thread; OkhttpNetRequest posts it from OkHttp's onFailure
 * callback with the IOException. run() logs the call through printError, then wraps only the
 * exception's message in a new VolleyError, so the listener gets the text but not the original
 * exception.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class IoErrorTask implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final IOException exception;
    public final Response.ErrorListener listener;

    public IoErrorTask(Call call, String headers, JSONObject requestData, IOException exception, Response.ErrorListener listener) {
        this.call = call;
        this.headers = headers;
        this.requestData = requestData;
        this.exception = exception;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printError(call, headers, requestData, exception);
        listener.onErrorResponse(new VolleyError(exception.getMessage()));
    }
}
