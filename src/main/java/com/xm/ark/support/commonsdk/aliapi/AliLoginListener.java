/*
 * Handles the success response for an Alipay account binding. It saves the Alipay user id to the
 * current account, reports success to the caller's callback, and then records a successful binding
 * event through the owning service. The four values are captured at construction and read back
 * when the response arrives.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Volley calls a success listener only for a completed request, so every step below treats the
 * binding as accepted.
 */
public final class AliLoginListener implements Response.Listener {
    public final AliSdkService$2 serviceCallback;
    public final String aliUserId;
    public final IAliCallback loginCallback;
    public final String authToken;

    public AliLoginListener(AliSdkService$2 service, String aliUserId,
                     IAliCallback callback,
                     String authToken) {
        this.serviceCallback = service;
        this.aliUserId = aliUserId;
        this.loginCallback = callback;
        this.authToken = authToken;
    }

    @Override
    public final void onResponse(Object response) {
        AliSdkService$2 service = this.serviceCallback;
        String aliUserId = this.aliUserId;
        IAliCallback callback = this.loginCallback;
        String authToken = this.authToken;
        // The response must be a JSONObject, otherwise the cast throws before the account is
        // updated.
        JSONObject object = (JSONObject) response;
        Objects.requireNonNull(service);

        // The id is stored on the account before the caller is notified, so a callback that reads
        // account data already sees it.
        ModuleService.getService(IUserService.class).saveAliInfoToAccount(aliUserId);

        AliLoginResult aliLoginResult = new AliLoginResult();
        aliLoginResult.setAliUserId(aliUserId);
        // A null callback throws here after the account was updated, which also skips the tracking
        // call below.
        callback.onLoginSuccessful(aliLoginResult);
        String decode = StringDecoder.decode("");
        StringDecoder.decode("");
        // Records the binding as successful (true), with the user id and the auth token.
        service.service.bindingAliUserIdTrack(true, decode, aliUserId, authToken);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
