/*
 * Delivers a decrypted reply whose error code is nonzero to the error listener on the UI thread.
 * Though it is a failure, run() logs it through printSuccess with the full response JSON, then
 * passes on the QuavafenServerError already filled with that reply's code and message.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ServerErrorTask implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final JSONObject responseJson;
    public final Response.ErrorListener listener;
    public final QuavafenServerError serverError;

    public ServerErrorTask(Call call, String headers, JSONObject requestData, JSONObject responseJson, Response.ErrorListener listener, QuavafenServerError serverError) {
        this.call = call;
        this.headers = headers;
        this.requestData = requestData;
        this.responseJson = responseJson;
        this.listener = listener;
        this.serverError = serverError;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(call, headers, requestData, responseJson);
        listener.onErrorResponse(serverError);
    }
}
