/*
 * Builds JSON request bodies for the withdrawal endpoints and hands them to the request builder
 * inherited from BaseNetController. Every method follows the same steps: compute the URL, put the
 * caller's identifiers into a fresh JSONObject, attach the caller's Volley success and error
 * listeners, and send with method code 1. withDraw resolves its URL through the inherited getUrl
 * and also sets success code 1. The other methods address the commerce host from NetSeverUtils
 * directly.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 提现接口
 */

public class WithdrawNetController extends BaseNetController {

    private final static String functionName = StringDecoder.decode("");


    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Sends only the user id. If building the body or the request throws, the exception is printed
     * and not rethrown, so a caller waiting on the listeners may hear nothing.
     */
    public void pointsAllWithdrawPage(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url= NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject params=new JSONObject();
            params.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pointsAllWithdrawPage: one user-id field, sent to the commerce host.
     */
    public void pointsWithdrawPage(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url= NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject params=new JSONObject();
            params.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only method here that uses the inherited getUrl and sets SuccessCode(1).
     * WithdrawController.withdraw calls it with the value from AdCoreManager.getUserIdentify.
     */
    public void withDraw(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url= getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userIdentify);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .SuccessCode(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the user id together with the points id, with no type field.
     */
    public void withdrawApplyWithdrawId(String userId,
                                        String pointsId,
                                        Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        String url= NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject params=new JSONObject();
            params.put(StringDecoder.decode(""), userId);
            params.put(StringDecoder.decode(""), pointsId);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that adds the integer type as a third field alongside the user id and points id.
     */
    public void withdrawApplyWithdrawId(int type, String userId, String pointsId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url= NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),StringDecoder.decode(""));
        try {
            JSONObject params=new JSONObject();
            params.put(StringDecoder.decode(""), userId);
            params.put(StringDecoder.decode(""), pointsId);
            params.put(StringDecoder.decode(""), type);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
