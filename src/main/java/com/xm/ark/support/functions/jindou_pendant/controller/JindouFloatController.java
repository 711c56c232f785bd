/*
 * Provides a lazily created, app-wide network controller. It posts an empty JSON body and converts
 * the answer into a JindouFloatConfig for the caller's listener.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * Asks the server for the coin reward of a watched rewarded video.
 */
public class JindouFloatController extends BaseNetController {

    /**
     * volatile ensures the double-checked creation in getInstance publishes a fully built
     * controller to other threads.
     */
    private static volatile JindouFloatController instance;

    private JindouFloatController(Context context) {
        super(context);
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    // The controller is built with the app context, so the singleton does not keep
                    // any activity alive.
                    instance = new JindouFloatController(AdCoreManager.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        // fastjson parses the answer's text into the config, and a missing coin field leaves coin
        // at 0. On failure the listener gets only the error's message, which can be null.
        requestBuilder().Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class)))
                .Fail(error -> listener.onFail(error.getMessage()))
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
