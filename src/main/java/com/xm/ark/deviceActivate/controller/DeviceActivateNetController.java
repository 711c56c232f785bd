/*
 * Posts an empty JSON body to the activation path and hands the answer, as a JSONObject, to the
 * caller's listeners unchanged.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * Sends the device-activation request; the device's ids travel in the phead.
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void sendDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Success and failure go straight to the given listeners, so the caller alone decides how
        // an activation answer or error is handled.
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
