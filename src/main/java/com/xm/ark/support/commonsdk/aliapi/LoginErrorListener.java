/*
 * Handles a failed Volley bind request after Alipay authorization. A decoded prefix plus the
 * error's text goes to the callback's onLoginFailure. The same message is tracked as an
 * unsuccessful bind through the service, which is reached through the AliSdkService$2 this
 * listener holds. The user id and open id are carried only for that tracking event.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Objects;

public final class LoginErrorListener implements Response.ErrorListener {
    public final AliSdkService$2 iWxLogin;
    public final IAliCallback callback;
    public final String userId;
    public final String alipayOpenId;

    @Override
    public final void onErrorResponse(VolleyError error) {
        AliSdkService$2 authRunnable = this.iWxLogin;
        IAliCallback aliCallback = this.callback;
        String userId = this.userId;
        String alipayOpenId = this.alipayOpenId;
        // requireNonNull throws before the callback is reached if the runnable reference is null.
        Objects.requireNonNull(authRunnable);
        String wxLogin = StringDecoder.decode("") + error.toString();
        StringDecoder.decode("");
        aliCallback.onLoginFailure(wxLogin);
        authRunnable.service.bindingAliUserIdTrack(false, wxLogin, userId, alipayOpenId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Parameter names differ from the fields: oldAliUserId is stored as userId and aiUserId as
     * alipayOpenId, in the order AliSdkService$2 passes them.
     */
    public LoginErrorListener(AliSdkService$2 aIDLogin, IAliCallback iAIDLogin, String oldAliUserId, String aiUserId) {
        this.iWxLogin = aIDLogin;
        this.callback = iAIDLogin;
        this.userId = oldAliUserId;
        this.alipayOpenId = aiUserId;
    }
}
