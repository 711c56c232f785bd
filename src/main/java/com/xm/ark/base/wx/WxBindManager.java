/*
 * Binds WeChat profile data to the current account and tracks, in memory only, whether a bind has
 * succeeded. Callers get a lazily created singleton. Each bind either fails locally (null user or
 * already bound) or sends a POST through WxBindNetController. The listener receives a WxBindResult
 * in every path.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;

public class WxBindManager {

    private final WxBindNetController mNetController;

    private static WxBindManager sInstance;

    /**
     * Set once the server answers with code 0; after that every bind request is refused without a
     * network call.
     */
    private boolean mIsWxBind;

    public static WxBindManager getInstance(){
        if (null == sInstance){
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return sInstance;
    }

    public WxBindManager(Context context){
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    /**
     * Local refusals use code -1. For example, a second call after a successful bind returns
     * success false, code -1, and makes no request.
     */
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo,Response.Listener<WxBindResult> listener){
        if (wxUserInfo == null ) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        if (mIsWxBind) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        mNetController.bindWx(
                wxUserInfo.getIconUrl(),
                wxUserInfo.getNickName(),
                wxUserInfo.getOpenId(),
                wxUserInfo.getUnionId(),
                jsonObject -> {
                    String TAG = StringDecoder.decode("");
                    TAG += jsonObject;
                    // The server JSON is mapped onto WxBindResult by field name. Code 0 forces
                    // success true and records the bind; any other code is passed through
                    // unchanged.
                    WxBindResult result = JSON.parseObject(jsonObject.toString(), WxBindResult.class);
                    if(result != null && result.getCode() == 0) {
                        result.setSuccess(true);
                        mIsWxBind = true;
                    }
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                },
                volleyError -> {
                    if (listener != null) {
                        WxBindResult result = new WxBindResult();
                        result.setSuccess(false);
                        // The code comes from the HTTP status when there is a response. A timeout
                        // has no networkResponse, leaving code 0, which is then mapped to -1; an
                        // HTTP 500 gives code 500.
                        if (volleyError.networkResponse != null) {
                            result.setCode(volleyError.networkResponse.statusCode);
                        }
                        if (0 == result.getCode()) {
                            result.setCode(-1);
                        }
                        result.setMsg(volleyError.getMessage());
                        listener.onResponse(result);
                    }

                    String error = StringDecoder.decode("") + volleyError.getMessage();
                });
    }

    public boolean isWxBind() {
        return mIsWxBind;
    }
}
