/*
 * Relays a Volley failure for a NetRequest: unlike the log-gated listeners, it reads the request's
 * JSON body and the error message unconditionally, then forwards the same VolleyError to the
 * request's mErrorListener when one is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

/**
 * 用来接受请求错误的回调
 */
public final class NetErrorListener implements Response.ErrorListener {
    public final NetRequest request;
    public final String tag;
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        NetRequest netRequest = request;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject mRequestData = netRequest.mRequestData;
        // mRequestData is null for a request without a JSON body, hence the guard.
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The guard lets a null error pass through to the caller's listener without throwing.
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        Response.ErrorListener mErrorListener = netRequest.mErrorListener;
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
        for (int i = 0; i < 10; i++) {}
    }
    
    public NetErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
