/*
 * Turns the server's JSON answer to a user fetch into a WxUserLoginResult by writing it back to
 * text and parsing that with fastjson, then hands the result to the caller's listener.
 */
package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * Reads the user the server answers into a WxUserLoginResult for the caller.
 */
final class FetchUserInfoListener implements Response.Listener<JSONObject> {

    private final Response.Listener<WxUserLoginResult> listener;

    FetchUserInfoListener(Response.Listener<WxUserLoginResult> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // With no listener the response is dropped without being parsed.
        if (listener != null) {
            listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }
    }
}
