/*
 * Builds one combined IWxCallback per WeChat result, chosen by source. Source 1 gets the login
 * list with no extra callback, and any other value gets the web list plus the web-application
 * proxy. The constructor keeps the lists by reference, so callbacks the owner adds later are still
 * reached.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the callbacks that a WeChat result goes to by its source: 1 the login callbacks, else the web ones and
 * the web application's callback. A login result is handed to each waiting callback once, then they are let go.
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     WebApplicationCallbackProxy webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback select(int from) {
        // The chosen list is read when a result arrives, not when select is called, so callbacks
        // added in between still receive it.
        List<IWxCallback> callbacks = from == 1 ? loginCallbacks : webCallbacks;
        IWxCallback extra = from == 1 ? null : webApplicationCallback;
        return new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                // Copying and then clearing empties the list before any callback runs. A callback
                // that registers again inside its handler therefore waits for the next result
                // instead of getting this one twice.
                List<IWxCallback> waiting = new ArrayList<>(callbacks);
                callbacks.clear();
                for (IWxCallback callback : waiting) {
                    callback.onWxLoginAuthorizeResult(result);
                }
                if (extra != null) {
                    extra.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
                // These deliveries iterate over a copy and leave the list intact, so callbacks can
                // add or remove themselves during the loop without a
                // ConcurrentModificationException. loginCallback also skips the extra callback.
                for (IWxCallback callback : new ArrayList<>(callbacks)) {
                    callback.loginCallback(result);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                for (IWxCallback callback : new ArrayList<>(callbacks)) {
                    callback.onResp(resp);
                }
                if (extra != null) {
                    extra.onResp(resp);
                }
            }
        };
    }
}
