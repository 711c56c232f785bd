/*
 * Sends the sign-in dialogs' requests to the server as POSTs with a JSON body. Each public method
 * picks its path, fills the body (empty, or holding the type for the close-ad question) and hands
 * the caller's success and error listeners to post, which builds and fires the request through the
 * base class. The answers reach callers only through those listeners.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in dialogs' server requests (the zjtx dialog's too): double the reward, the three-times award, the
 * close-ad setting.
 */
public class SignInDialogNetController extends BaseNetController {

    public SignInDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void postDouble(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    void postJddSignInThreeTimesAward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void hasShowCloseAd(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // If put throws, the error is only printed and the request still goes out with the
            // body as it stands.
            json.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), json, listener, errorListener);
    }

    private void post(String path, JSONObject json, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // getUrl from the base class builds the request address from the path.
        requestBuilder().Url(getUrl(path))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
