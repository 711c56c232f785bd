/*
 * Sends the WeChat bind request. The four profile values go into a JSON body that is POSTed to the
 * bind endpoint on the commerce host. Success and failure are delivered to the supplied Volley
 * listeners. It is called from WxBindManager, which passes the union id as uning.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WxBindNetController extends BaseNetController{

    private static final String API_BIND = StringDecoder.decode("");

    protected WxBindNetController(Context context) {
        super(context);
    }

    public void bindWx(String iconUrl,String nickName,String openId,String uning,
                       Response.Listener<JSONObject> client, Response.ErrorListener errorListener){
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""),iconUrl);
            object.put(StringDecoder.decode(""),nickName);
            object.put(StringDecoder.decode(""),openId);
            object.put(StringDecoder.decode(""),uning);
        }catch (Exception e){
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(API_BIND))
                .Json(object)
                .Success(client)
                .Fail(errorListener)
                .Method(com.android.volley.Request.Method.POST)
                .build().request();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String func, String params) {
        // Every URL from this controller uses the commerce host, whatever the base class would
        // pick.
        final String host = NetSeverUtils.getHostCommerceNew();
        return NetSeverUtils.getUrl(host,func,params);
    }
}
