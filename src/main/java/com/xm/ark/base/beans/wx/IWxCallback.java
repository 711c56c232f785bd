package com.xm.ark.base.beans.wx;

public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);
}
