/*
 * Delivers an already parsed JSONObject from a successful NetRequest: the request body and the
 * response are each converted to text when non-null, with no logging switch, and the response
 * object itself is then passed to the request's mListener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

/**
 * 用来接受响应数据的回调
 */
public final class NetJsonSuccessListener implements Response.Listener<JSONObject> {
    public final NetRequest request;
    public final String tag;
    
    @Override
    public final void onResponse(JSONObject response) {
        NetRequest netRequest = this.request;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject mRequestData = netRequest.mRequestData;
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null response is still forwarded below; only its text conversion is skipped.
        if (response != null) {
            response.toString();
        }
        StringDecoder.decode("");
        Response.Listener<JSONObject> mListener = netRequest.mListener;
        // Without a registered mListener the parsed response is discarded.
        if (mListener != null) {
            mListener.onResponse(response);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public NetJsonSuccessListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
