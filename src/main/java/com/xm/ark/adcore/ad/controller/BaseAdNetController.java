/*
 * Base class for ad network controllers. It gives BaseNetController its function name and adds a
 * helper that POSTs to a commerce host URL with the caller's success and error listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class BaseAdNetController extends BaseNetController {
    protected BaseAdNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Sends no body and sets no retry policy, so the builder's defaults apply.
     */
    protected void requestCommerce(final Response.Listener<JSONObject> responseListener, final Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(url)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
