/*
 * Reports a reply that arrived without a body, on the UI thread. For that case OkhttpNetRequest
 * creates a NullPointerException, wraps it in a ParseError that copies its stack trace, and passes
 * both here; run() logs the call with the exception through printError, then gives the ParseError
 * to the error listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class NullBodyErrorTask implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final NullPointerException exception;
    public final Response.ErrorListener listener;
    public final VolleyError volleyError;

    public NullBodyErrorTask(Call call, String headers, JSONObject requestData, NullPointerException exception, Response.ErrorListener listener, VolleyError volleyError) {
        this.call = call;
        this.headers = headers;
        this.requestData = requestData;
        this.exception = exception;
        this.listener = listener;
        this.volleyError = volleyError;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printError(call, headers, requestData, exception);
        listener.onErrorResponse(volleyError);
    }
}
