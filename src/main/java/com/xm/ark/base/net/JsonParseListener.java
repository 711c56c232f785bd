/*
 * Adapts a string Volley listener into a JSON one: each response string is parsed with org.json,
 * the resulting JSONObject goes to successListener, and a parse failure is wrapped in a
 * VolleyError and sent to errorListener instead.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将字符串响应解析为JSONObject后回调，解析失败时回调错误
 */
public final class JsonParseListener implements Response.Listener<String> {
    public final Response.Listener<JSONObject> successListener;
    public final Response.ErrorListener errorListener;
    
    @Override
    public final void onResponse(String response) {
        Response.Listener<JSONObject> successListener = this.successListener;
        Response.ErrorListener errorListener = this.errorListener;
        int status = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // When successListener is null the string is not parsed at all, so malformed input raises
        // no error either.
        if (successListener != null) {
            // The try also covers successListener's own callback, so a JSONException thrown inside
            // it is reported as a VolleyError too.
            try {
                successListener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                // errorListener is not null-checked, so it must be set whenever successListener
                // is.
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public JsonParseListener(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }
}
