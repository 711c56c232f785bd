/*
 * Receives the raw string body of a successful GETNetRequest from Volley, reads the request data
 * only when LogUtils has logging on, and then hands the unchanged string to the request's
 * mListener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

import com.quavafen.callshow.StringDecoder;

/**
 * 用来接受响应数据的回调
 */
public final class GetStringSuccessListener implements Response.Listener<String> {
    public final GETNetRequest request;
    public final String tag;
    
    @Override
    public final void onResponse(String response) {
        AbstractNetRequest netRequest = this.request;
        if (LogUtils.isLogEnable()) {
            ErrorMessageBuilder.concat("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject mRequestData = netRequest.mRequestData;
            // mRequestData may be null, so it is only turned into text when present.
            if (mRequestData != null) {
                mRequestData.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Raw Response.Listener type: the string is passed on unchecked, so mListener must accept
        // a String, or a ClassCastException may surface inside its callback.
        Response.Listener mListener = netRequest.mListener;
        if (mListener != null) {
            // With no listener set, the response is dropped.
            mListener.onResponse(response);
        }
        for (int i = 0; i < 10; i++) {}
    }
    
    public GetStringSuccessListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
