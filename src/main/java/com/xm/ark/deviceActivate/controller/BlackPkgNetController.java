/*
 * Sends three independent POST requests through the base controller's request builder. One fetches
 * the package blacklists with an empty JSON body and passes the answer on as text. One reports the
 * first installed blacklisted package together with any test packages. One reports a fingerprint
 * token. Each method builds its own body and passes the caller's listeners straight through, so
 * parsing and caching stay with the caller.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Fetches the package blacklists and reports which blacklisted and test packages are installed.
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /** The listener gets the answer's JSON text, which the caller parses and caches. */
    public void requestBlackPkgs(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The success lambda calls toString on the JSON answer, so the listener gets the whole
        // body as one string rather than as an object.
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(response -> listener.onResponse(response.toString()))
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void reportBlackPkgs(String firstInstalledPkg, List<String> testPkgs,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), firstInstalledPkg);
            // A null test list leaves this field out of the body, while an empty list still sends
            // an empty JSON array.
            if (testPkgs != null) {
                json.put(StringDecoder.decode(""), new JSONArray(testPkgs));
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /** Reports the device's fingerprint token (the "black box" of the fingerprint SDK). */
    public void reportPkg(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // The token is the only field in the body, so a null token yields a body without that
            // key.
            json.put(StringDecoder.decode(""), blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
