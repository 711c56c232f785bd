/*
 * Stands in for a web-page login callback that can be set or replaced at any time. Authorization
 * results and raw SDK responses are forwarded to it when one is set and dropped otherwise.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 将回调转发给设置的 web 回调
 */
class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * 用户设置的回调
     */
    private IWxCallback wxCallback;

    /**
     * Replaces any earlier callback; null turns forwarding off.
     */
    public void setIWxCallback(IWxCallback wxCallback) {
        this.wxCallback = wxCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        if (wxCallback != null) {
            wxCallback.onWxLoginAuthorizeResult(result);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 不转发
     *
     * @param result
     */
    @Override
    public void loginCallback(WxUserLoginResult result) {
        // Does nothing, so bound-user login results never reach the web callback.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (wxCallback != null) {
            wxCallback.onResp(resp);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
