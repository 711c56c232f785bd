/*
 * Parses a JSON object response into a PreLoadBean with fastjson and reports the result to the
 * wrapped listener: onSuccess for a parsed bean, onFail with a fixed message otherwise.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class PreLoadResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;
    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener requestListener = this.listener;

        // The cast assumes Volley delivers a JSONObject. Any other response type throws
        // ClassCastException before the listener is called.
        PreLoadBean preLoadBean = JSON.parseObject(((JSONObject) response).toString(), PreLoadBean.class);
        if (preLoadBean != null) {
            requestListener.onSuccess(preLoadBean);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // A null parse result is reported as a failure rather than passed on as a null
            // success.
            requestListener.onFail(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    public PreLoadResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
