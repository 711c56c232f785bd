package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The WeChat bind request's failure: the binding stays undone, so nothing is kept; the error is logged.
 */
final class BindWxErrorListener implements Response.ErrorListener {

    static final BindWxErrorListener INSTANCE = new BindWxErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
