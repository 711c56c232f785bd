package com.xm.ark.base.wx;

/** The result of a WeChat login: the user's WeChat info, or the failure message. */
public interface IWxLoginResultCallback {

    void onLoginSuccess(WxUserInfo userInfo);

    void onLoginFail(String msg);
}
