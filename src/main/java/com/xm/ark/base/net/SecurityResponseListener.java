/*
 * Passes a Volley success callback back to the SecurityNetRequest that created it: onResponse
 * forwards the JSON it receives to that request's mListener, if one is set. The request and tag
 * are fixed at construction, so each listener is tied to one request.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;
import com.quavafen.callshow.StringDecoder;

public final class SecurityResponseListener implements Response.Listener<JSONObject> {
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (LogUtils.isLogEnable()) {
            ErrorMessageBuilder.concatMany("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject requestData = request.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            ErrorMessageBuilder.concat("", "", "", "");
            if (response != null) {
                response.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // hand the parsed response on to the caller's listener
        Response.Listener listener = request.mListener;
        // When the request has no listener, the response is dropped without any error. The raw
        // Listener type means the value is passed on without a generic type check.
        if (listener != null) {
            listener.onResponse(response);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
