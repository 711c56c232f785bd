/*
 * Casts a raw Volley response to AdConfigProto.AdConfigResp, converts it with
 * ConfigResponseConverter.convertAdConfig and forwards the result to the wrapped listener. With a
 * null delegate the result is dropped, but the cast still runs first.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

/**
 * @des: 广告位配置信息返回监听
 */
public final class AdConfigResponseListener implements Response.Listener {

    public final Response.Listener delegate;

    public AdConfigResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Object reqObj) {
        Response.Listener delegate = this.delegate;
        AdConfigProto.AdConfigResp resp = (AdConfigProto.AdConfigResp) reqObj;
        if (delegate != null) {
            delegate.onResponse(ConfigResponseConverter.convertAdConfig(resp));
        }
    }
}
