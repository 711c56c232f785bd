/*
 * Turns a WeChat login outcome into a JSON reply for a web completion handler. On success it binds
 * the account through WxBindManager and forwards that bind result. On failure it sends a locally
 * built WxBindResult with code -1 and the login message.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.web.CompletionHandlerWrapper;

public class DefaultWxLoginListener implements IWxLoginResultCallback {

    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler){
        mCompletionHandler = completionHandler;
    }

    @Override
    public void onLoginSuccess(WxUserInfo userInfo) {
        // If no login callback is registered or userInfo is null, nothing is bound and the handler
        // is never completed.
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null && userInfo != null) {
            WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo,wxBindResult -> {
                if (mCompletionHandler != null) {
                    mCompletionHandler.complete(JSON.toJSONString(wxBindResult));
                }
            });
        }

    }

    @Override
    public void onLoginFail(String msg) {
        StringDecoder.decode("");

        // Without a handler there is nobody to reply to, so no result is built.
        if (mCompletionHandler != null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(msg);
            wxBindResult.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(wxBindResult));
        }
    }
}
