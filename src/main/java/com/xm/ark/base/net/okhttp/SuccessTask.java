/*
 * Hands a reply with a zero error code to the success listener on the UI thread. run() logs the
 * call and full response through printSuccess, then passes on only one nested object read with
 * optJSONObject, so the listener receives null when that field is missing or not an object.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessTask implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject requestData;
    public final JSONObject responseJson;
    public final Response.Listener listener;

    public SuccessTask(Call call, String headers, JSONObject requestData, JSONObject responseJson, Response.Listener listener) {
        this.call = call;
        this.headers = headers;
        this.requestData = requestData;
        this.responseJson = responseJson;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(call, headers, requestData, responseJson);
        listener.onResponse(responseJson.optJSONObject(StringDecoder.decode("")));
    }
}
