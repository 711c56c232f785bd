/*
 * Sends the user module's account requests. Each public method builds a JSON body and passes it
 * with a decoded path to request, which posts it through BaseNetController's request builder.
 * Login and user fetch send an empty body, bindWx sends the four WeChat fields, and requestAccount
 * copies the caller's map. Answers and failures reach the caller's listeners as raw JSON objects,
 * with no parsing here.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user account's server requests: log in by the device head, fetch the user, bind WeChat, the account.
 */
public class WxUserNetController extends BaseNetController {

    public WxUserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestUserLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void bindWx(String headImg, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        // A JSONException stops filling at the failing field and prints its stack trace, yet the
        // request is still sent with the fields put so far.
        try {
            json.put(StringDecoder.decode(""), headImg);
            json.put(StringDecoder.decode(""), nickName);
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(StringDecoder.decode(""), json, listener, errorListener);
    }

    public void requestAccount(HashMap<String, String> params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // Each entry becomes a top-level field of the body. A null map throws
            // NullPointerException before any request is made, because only JSONException is
            // caught, and an entry with a null value leaves its key out.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(StringDecoder.decode(""), json, listener, errorListener);
    }

    private void request(String path, JSONObject json, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        // Every call is a POST to the URL that getUrl builds from the path, with the caller's
        // listeners attached unchanged.
        requestBuilder().Url(getUrl(path))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
