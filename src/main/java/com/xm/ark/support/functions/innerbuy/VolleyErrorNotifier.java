/*
 * Reports a Volley failure to a CallBackErrorListener. The VolleyError is first converted by
 * CommonResp.dealByVolleyError, the same path VolleyErrorForwarder takes.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class VolleyErrorNotifier implements Response.ErrorListener {
    /**
     * Never null-checked. The constructor stores it as given.
     */
    public final CallBackErrorListener errorListener;

    public VolleyErrorNotifier(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        errorListener.onError(CommonResp.dealByVolleyError(error));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
