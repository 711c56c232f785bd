/*
 * Declares the WeChat SDK bridge: it sets a web login callback, starts login authorization, relays
 * SDK responses (BaseResp) and login results, and starts payment. The nested EmptyService is the
 * fallback when the real module is absent. Only callWxLoginAuthorize answers: it sends the
 * callback a WxLoginResult with result code -999 and ERROR_MSG, right away and on the caller's
 * thread. The other methods store nothing and forward nothing, so the web callback is dropped and
 * pay never reaches its IWXPayCallBack.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 描述: 微信 SDK 调用接口
 */
@Keep
public interface IWeChatService extends IModuleService {

    /**
     * 设置微信登录接口回调
     */
    void setWebWxLoginCallback(IWxCallback loginCallback);

    /**
     * 调用微信登录授权
     *
     * @param activityCode 页面标识
     */
    void callWxLoginAuthorize(Context context, int activityCode, IWxCallback callback);


    /**
     * 微信回调
     *
     * @param resultCode 结果码
     * @param baseResp   结果
     */
    void notifyOnResp(int resultCode, BaseResp baseResp);

    /**
     * 通知登录结果
     *
     * @param resultCode     结果码
     */
    void notifyResult(int resultCode, WxLoginResult wxLoginResult);

    /**
     * 微信支付
     *
     * @param iwxPayCallBack 回调
     */
    void pay(Context context,String payInfo,IWXPayCallBack iwxPayCallBack);

    /**
     * 空实现
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {

        /**
         * Public message used as the error text of the -999 login result built below.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void setWebWxLoginCallback(IWxCallback loginCallback) {
            for (int i=0;i<10;i++){
            }
        }

        @Override
        public void callWxLoginAuthorize(Context context, int activityCode, IWxCallback callback) {
            // When a callback is given it gets, before this method returns, a WxLoginResult with
            // code -999 and ERROR_MSG. Callers can test for -999 to tell that no SDK is present. A
            // null callback is skipped.
            String a = ERROR_MSG;
            {
                if (callback != null) {
                    WxLoginResult wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(-999);
                    wxLoginResult.setErrMsg(a);
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }

        @Override
        public void notifyOnResp(int resultCode, BaseResp baseResp) {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void notifyResult(int resultCode, WxLoginResult wxLoginResult) {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }


        @Override
        public void pay(Context context, String payInfo, IWXPayCallBack iwxPayCallBack) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }
}
