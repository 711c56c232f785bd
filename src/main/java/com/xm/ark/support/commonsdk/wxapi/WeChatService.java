/*
 * Bridges the app's WeChat login and payment requests to the WeChat open SDK and routes the
 * replies back to callers. Login callers are queued in one of two lists by their source value.
 * Replies reach them through a CallbackSelector that picks, per source, among those lists and a
 * web proxy. A cached bound account skips the SDK entirely. Payment keeps a single pending
 * callback that notifyOnResp completes and then clears, while any other response goes through the
 * selector.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep asks code shrinkers to retain this class and its members under their own names.
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {


    /**
     * 支付回调
     */
    private IWXPayCallBack mIWXPayCallback;
    /**
     * Web 回调列表
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<IWxCallback>();
    /**
     * 登录回调列表
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<IWxCallback>();

    /**
     * Must be declared before the selector field: instance initializers run top to bottom, so
     * moving the selector above this line or above either list would hand it null. The selector
     * keeps this same proxy object, which is why setWebWxLoginCallback only needs to swap the
     * proxy's target.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * 回调选择器
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * 调用微信登录
     *
     * @param tempFrom      来源
     * @param onTmpCallBack 回调
     */
    @Override
    public void callWxLoginAuthorize(Context context, final int tempFrom, final IWxCallback onTmpCallBack) {
        // Source 1 queues the callback as a login caller, and every other value, e.g. 0 or 2,
        // queues it as a web caller. It is queued before any early return, so the cached-user and
        // not-installed paths below also reach it through the selector.
        if (tempFrom == 1) {
            mLoginCallbackList.add(onTmpCallBack);
        } else {
            mWebCallback.add(onTmpCallBack);
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // An account that is already bound and cached is answered at once as a success, and no
        // authorization request is sent to WeChat.
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult wxLoginResult = userService.getWxUserInfo();  // 判断是否已经有微信登录过的用户信息
            if (wxLoginResult != null) { // 如果有则不回调微信登录授权
                notifySuccess(tempFrom, wxLoginResult);
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }

        // If the app is not installed, the caller gets result code -1 through notifyResult and no
        // SDK request is made.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            result.getErrMsg();
            notifyResult(tempFrom, result);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The API is created with the app id from the ad SDK parameters, and the third argument
        // turns on signature checking.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreManager.getSceneAdParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();

        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        api.sendReq(req);
        // Records the source in WXEntryActivity's static field; this is the only place in the
        // method that carries the source past this call.
        WXEntryActivity.tempFrom = tempFrom;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 用已缓存的微信登录用户信息回调登录成功
     *
     * @param from         来源
     * @param wxLoginInfos 微信登录结果
     */
    private void notifySuccess(int from, WxUserLoginResult wxLoginInfos) {
        // Maps the cached account onto a login result: the head image URL becomes the icon and the
        // WeChat name becomes the nickname. Code 0 with hasBindBefore set to true marks a success
        // from an existing binding.
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxLoginInfos.getSex());
        userInfo.setIconUrl(wxLoginInfos.getHeadImgUrl());
        userInfo.setNickName(wxLoginInfos.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(wxLoginInfos.getAccessToken());
        wxLoginResult.setUnionId(wxLoginInfos.getWeixinUnionId());
        wxLoginResult.setOpenId(wxLoginInfos.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(from, wxLoginResult);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 来源为1时返回1，其余返回2
     */
    public static int toFrom(int from) {
        int newfrom = 1;
        if (from != 1) {
            newfrom = 2;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return newfrom;
    }

    @Override
    public void notifyOnResp(int from, BaseResp resp) {
        // Only a pay response with a pending pay callback is handled here. A pay response that
        // arrives when none is pending falls through to the selector, like a login response.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            int resultCode;
            String resultMessage;
            resultCode = 3;
            resultMessage = StringDecoder.decode("");
            // Code 3 is the catch-all: OK maps to 0, user cancel to 1 and common error to 2.
            // Anything else keeps 3 with the SDK's errStr, or a fixed message when errStr is null
            // or empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    resultCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultMessage = StringDecoder.decode("");
                    resultCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    resultMessage = StringDecoder.decode("");
                    resultCode = 2;
                    break;
                default:
                    resultMessage = resp.errStr;
                    if (resultMessage == null || "".equals(resultMessage)) {
                        resultMessage = StringDecoder.decode("");
                    }
                    break;
            }

            if (resultCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(resultCode, resultMessage);
            }
            // Clearing the slot makes each pay callback fire at most once from this method; a
            // later response of the same type then goes to the selector.
            mIWXPayCallback = null;
            for (int i = 0; i < 10; i++) {}
            return;
        }
        mSelector.select(from).onResp(resp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyResult(int from, WxLoginResult result) {
        // A null result is replaced with a failure result of code -1, so the selected callback is
        // never handed null.
        if (result == null) { // 如果目标是空的，初始化数据
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(from).onWxLoginAuthorizeResult(result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pay(Context context, String wxPayData, IWXPayCallBack iwxPayCallBack) {
        // The pay data is JSON that fastjson maps onto AppWXPayBean; its appid, not the ad SDK app
        // id, is used to create the API below.
        AppWXPayBean wxPayBean = JSON.parseObject(wxPayData, AppWXPayBean.class);
        // A missing app reports code 2, the same code used below for an app that is too old.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxPayBean.appid, false);
        //判断手机微信的版本是否支持微信支付
        int api = msgApi.getWXAppSupportAPI();
        // The installed app must report a supported API level of at least this minimum. Otherwise
        // payFail(2) is called and nothing is sent.
        if (api >= 570425345) {
            // The callback is stored before sending so that notifyOnResp can complete it. A second
            // pay call made before a response replaces the stored callback.
            mIWXPayCallback = iwxPayCallBack;
            PayReq request = new PayReq();
            request.appId = wxPayBean.appid;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.replacePackage;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timestamp;
            request.sign = wxPayBean.sign;
            boolean b = msgApi.sendReq(request);
            // A rejected send fails with code 3 and clears the slot.
            if (!b) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback wxCallback) {
        // Passing null stops forwarding to a web callback, because the proxy checks for null.
        mWebApplicationCallbackProxy.setIWxCallback(wxCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
