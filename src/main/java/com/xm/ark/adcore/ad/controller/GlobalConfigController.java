package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

/** Asks the server for the SDK's global config (per-type timeouts and expiry, frequency, pools, app-source ids). */
public class GlobalConfigController {

    private static volatile GlobalConfigController instance;

    private final Context context;
    private final PositionConfigNetController netController;

    private GlobalConfigController(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.context);
    }

    public static GlobalConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigController.class) {
                if (instance == null) {
                    instance = new GlobalConfigController(context);
                }
            }
        }
        return instance;
    }

    public void requestGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        FailureListenerAdapter error = new FailureListenerAdapter(listener);
        try {
            SecurityNetRequest.requestBuilder(context)
                    .Url(netController.getNewUrl(StringDecoder.decode("")))
                    .Json(new JSONObject())
                    .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), GlobalConfigBean.class)))
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            error.onErrorResponse(new VolleyError(e));
        }
    }
}
