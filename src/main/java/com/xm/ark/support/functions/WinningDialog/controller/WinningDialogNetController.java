/*
 * Builds the POST requests for the winning dialog's two doubling calls on top of
 * BaseNetController, which supplies getUrl and the request builder. getFunName gives the base
 * class this controller's function name. Both request methods put their arguments into a JSON body
 * and send it with the caller's success and error listeners.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 网络请求controller
 */
public class WinningDialogNetController extends BaseNetController {
     /**
      * Decoded once when the class loads; wheelCoinPath feeds requestWheelCoin, while
      * requestThirdParty decodes its path on each call.
      */
     private static final String requestPath = StringDecoder.decode("");
     private static final String wheelCoinPath = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {

        String out = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return out;
    }
    /**
     * Package-private, so only same-package code such as WinningDialogController calls it; money,
     * moneyType and coinCount each go into the body under a decoded key.
     */
    void requestWheelCoin( long money, int moneyType, int coinCount, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        String url = this.getUrl(wheelCoinPath);
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), moneyType);
            postData.put(StringDecoder.decode(""), money);
            postData.put(StringDecoder.decode(""), coinCount);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // Exceptions are only printed, so one thrown before request() leaves both listeners
            // uncalled, and the caller's started event gets no follow-up.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
    /**
     * Sends thirdPartyOrderId as the only body field.
     */
    void requestThirdParty( String thirdPartyOrderId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), thirdPartyOrderId);
            this.requestBuilder().Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception ignore) {

        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
