/*
 * Converts a Volley failure into a CommonResp with CommonResp.dealByVolleyError and hands it to
 * the wrapped CallBackErrorListener. Callers therefore see network failures in the same CommonResp
 * form as bad-response errors.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class VolleyErrorForwarder implements Response.ErrorListener {
    /**
     * Must be non-null, or onErrorResponse throws.
     */
    public final CallBackErrorListener errorListener;

    public VolleyErrorForwarder(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        errorListener.onError(CommonResp.dealByVolleyError(error));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
