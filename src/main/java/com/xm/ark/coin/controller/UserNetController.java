/*
 * Builds JSON requests against URLs from the base controller's getUrl: one GET, one POST and one
 * PUT. Each hands the caller's Volley success and failure listeners to the request builder.
 * UserBindManager uses the POST to add coins, the PUT to subtract them and the GET to fetch user
 * info.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String simpleName = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        return str;
    }

    public void requestDefault(Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is an empty JSON object even though the method is GET.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so when building fails neither listener is
            // called and the caller gets no answer.
            e.printStackTrace();
        }
    }

    public void postWithParams(int packageId, int flag, String orderId, Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener)  {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), packageId);

            // The second field is sent only when flag is positive. For example, flag 0 leaves it
            // out, while putWithParams sends 0.
            if(flag > 0) {
                jsonObject.put(StringDecoder.decode(""), flag);
            }
            jsonObject.put(StringDecoder.decode(""), orderId);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putWithParams(int packageId, int flag, String orderId, Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), packageId);
            // Unlike postWithParams, flag is always sent, even when it is zero or negative.
            jsonObject.put(StringDecoder.decode(""), flag);
            jsonObject.put(StringDecoder.decode(""), orderId);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
