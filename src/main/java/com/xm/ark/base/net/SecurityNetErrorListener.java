/*
 * Handles a failed Volley request on a SecurityNetRequest in the same order as the GET variant: a
 * logging-only pass, entered only when LogUtils says logging is on, reads the request's JSON body
 * and the error message, and then the unchanged VolleyError goes to the request's mErrorListener.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

import com.quavafen.callshow.StringDecoder;

/**
 * 用来接受请求错误的回调
 */
public final class SecurityNetErrorListener implements Response.ErrorListener {
    public final SecurityNetRequest request;
    public final String tag;
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Fields are read via AbstractNetRequest, so this relies on SecurityNetRequest extending
        // it.
        AbstractNetRequest netRequest = this.request;
        // Whether or not this block runs, the error is still forwarded below.
        if (LogUtils.isLogEnable()) {
            ErrorMessageBuilder.concat("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject mRequestData = netRequest.mRequestData;
            // A request without a JSON body leaves mRequestData null, so it is only read when
            // present.
            if (mRequestData != null) {
                mRequestData.toString();
            }
            ErrorMessageBuilder.join("", "", "",
                    "");
            if (error != null) {
                error.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        Response.ErrorListener mErrorListener = netRequest.mErrorListener;
        // A null mErrorListener means the failure is silently dropped.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public SecurityNetErrorListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
