/*
 * Sends two POST requests under one function name. postPrejudgeInfo sends an empty body and passes
 * the verdict to the caller's listeners. reportPrejudge sends a code and a message and sets no
 * listeners.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether this device is an organic or a campaign user, and reports prejudge codes.
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void postPrejudgeInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * No Success or Fail listener is set, so the caller has no way to learn whether the report
     * arrived.
     */
    public void reportPrejudge(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            // A failed put is only printed, and the report is sent anyway with the fields put so
            // far.
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
