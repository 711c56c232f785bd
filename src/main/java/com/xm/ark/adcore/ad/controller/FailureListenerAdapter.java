/*
 * Turns a Volley error into ICommonRequestListener.onFail with the error's message. Unlike the
 * response listeners here, it calls the delegate without a null check, so the delegate must be
 * set.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * @des: 请求失败回传适配器
 */
public final class FailureListenerAdapter implements Response.ErrorListener {

    public final ICommonRequestListener delegate;

    public FailureListenerAdapter(ICommonRequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.delegate.onFail(error.getMessage());
    }
}
