/*
 * Passes a failed user fetch's Volley error on to the caller's error listener, when one was given.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * The user fetch's failure, handed to the caller's error listener.
 */
final class FetchUserInfoErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener errorListener;

    FetchUserInfoErrorListener(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With a null error listener the failure is dropped without any log.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
