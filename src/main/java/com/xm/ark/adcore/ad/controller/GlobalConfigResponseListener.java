/*
 * Casts a raw Volley response to GlobalConfigBeanPb.Resp, converts it with
 * ConfigResponseConverter.convertGlobalConfig and forwards the result to the wrapped listener. A
 * null delegate skips the conversion, but the cast still runs first.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;

/**
 * @description: 全局配置请求回传监听
 **/
public final class GlobalConfigResponseListener implements Response.Listener {

    public final Response.Listener delegate;

    public GlobalConfigResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void onResponse(Object o) {
        Response.Listener delegate = this.delegate;
        GlobalConfigBeanPb.Resp resp = (GlobalConfigBeanPb.Resp) o;
        if (delegate != null) {
            delegate.onResponse(ConfigResponseConverter.convertGlobalConfig(resp));
        }
    }
}
