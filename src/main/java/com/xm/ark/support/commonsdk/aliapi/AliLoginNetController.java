/*
 * Network client for three Alipay-related endpoints: fetching a login sign, binding an account,
 * and uploading an authorization result. The endpoint paths are decoded once when the class loads.
 * Each method builds its URL from the NetSeverUtils commerce host, a decoded segment and one of
 * those paths, then sends a POST through the request builder inherited from BaseNetController. The
 * first two methods report results to caller-supplied listeners; the upload discards its outcome.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    private static final String aiLoginSignPath;
    private static final String bindAliPath;
    private static final String uploadAlipayResultPath;

    static {
        StringDecoder.decode("");
        // Decoded once at class load and shared by every instance, so the paths are fixed for the
        // process lifetime.
        aiLoginSignPath = StringDecoder.decode("");
        bindAliPath = StringDecoder.decode("");
        uploadAlipayResultPath = StringDecoder.decode("");
    }

    public AliLoginNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        // Overrides the base class hook by returning a decoded name.
        String str = StringDecoder.decode("");
    
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;}
    /**
     * 获取登录签名
     */
    public void getAiLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The request is a POST with a null JSON body; the endpoint is identified only by the URL.
        String signUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), aiLoginSignPath);
        requestBuilder().Url(signUrl)
                        .Json(null)
                        .Success(listener)
                        .Fail(errorListener)
                        .Method(Request.Method.POST)
                        .build()
                        .request();
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}

    /**
     * 绑定支付宝账号
     */
    public void bindAli(String realName, String aliPayment, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A failed put is printed and the request is still sent with whatever fields were already
        // added. In org.json a null value removes the key, so a null realName or aliPayment leaves
        // that field out.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), realName);
            json.put(StringDecoder.decode(""), aliPayment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String bindAliUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);
        requestBuilder().Url(bindAliUrl)
                        .Json(json)
                        .Success(listener)
                        .Fail(errorListener)
                        .Method(Request.Method.POST)
                        .build()
                        .request();
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}

    /**
     * 上传支付宝结果
     */
    public void uploadAlipayResult(String authCode, String authInfo) {
        // Built the same way as the other two URLs, with uploadAlipayResultPath as the final part.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), uploadAlipayResultPath);
        JSONObject json = new JSONObject();
        try {
            // Unlike bindAli, any exception here is swallowed without a trace, and the request
            // still goes out.
            json.put(StringDecoder.decode(""), authCode);
            json.put(StringDecoder.decode(""), authInfo);
        } catch (Exception e) {
        }
        // The request is sent without waiting for a result, and both listeners discard it, so
        // callers cannot learn whether the upload succeeded or failed.
        requestBuilder().Url(url)
                        .Json(json)
                        .Success(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                            
                            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}
                        }).Fail(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                            
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }}
                        })
                        .Method(Request.Method.POST)
                        .build()
                        .request();
    
    for (int i = 0; i < 10; i++)
        {
        }}
}
