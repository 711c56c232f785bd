/*
 * Sends JSON to the sensors host through BaseNetController's request builder and queues events in
 * EventCache. postJson wraps the caller's object under a single key and POSTs it. sendEvent only
 * hands each event to EventCache.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventCache;

public class JsonNetController extends BaseNetController {
    private final String requestKey = StringDecoder.decode("");

    protected JsonNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void postJson(JSONObject jSONObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostXmsensors(StringDecoder.decode(""));
        JSONObject jSONObject2 = new JSONObject();
        try {
            // The caller's object is nested one level down rather than sent as is. A JSONException
            // here is only printed, so neither listener is called.
            jSONObject2.put(StringDecoder.decode(""), jSONObject);
            requestBuilder()
                    .Url(url)
                    .Json(jSONObject2)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the type and payload to the EventCache instance for this controller's context; no
     * request is sent from this method.
     */
    public void sendEvent(final String type, final JSONObject jsonObject) {
        EventCache.getInstance(mContext).addEvent(type, jsonObject);
    }
}
