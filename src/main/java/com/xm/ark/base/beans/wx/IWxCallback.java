/*
 * Receives authorization and user-login results; onResp, unless overridden, passes itself and the
 * response to WxRespHelper.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);

    default void onResp(BaseResp resp) {
        WxRespHelper.$default$onResp(this, resp);
    }
}
