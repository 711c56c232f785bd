/*
 * Adapts a Volley error callback to an ICommonRequestListener by passing only the error message,
 * which may be null, to onFail. The code and cause are dropped.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorForwardListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.onFail(error.getMessage());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ErrorForwardListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
