/*
 * Runnable that decrypts the payment data from the bridge params with AESUtils and hands the
 * result to IWeChatService.pay, along with a PayCallback bound to the same handler. If decryption
 * fails, it replies at once with a status-0 JSON and does not call pay. A successful decryption
 * replies only later, through PayCallback.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class PayRunnable implements Runnable {
    public final SceneSdkBaseWebInterface sceneWebInterface;
    public final JSONObject params;
    public final CompletionHandler handler;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sceneWebInterface = this.sceneWebInterface;
        JSONObject params = this.params;
        CompletionHandler handler = this.handler;
        // A null interface throws here, before any reply is sent.
        Objects.requireNonNull(sceneWebInterface);
        String sign;
        try {
            // optString gives an empty string when the key is missing, so a missing field still
            // reaches decrypt.
            String data = params.optString(StringDecoder.decode(""));
            String parsData = AESUtils.decrypt(data);
            StringDecoder.decode("");
            sign = parsData;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject ret = new JSONObject();
            try {
                ret.put(StringDecoder.decode(""), 0);
                ret.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException jsonException) {
                e.printStackTrace();
            }
            // The return after this reply ensures pay is never called on the failure path.
            handler.complete(ret.toString());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        
        // The decrypted text is the whole payment payload passed to the WeChat service.
        ModuleService.getService(IWeChatService.class).pay(sceneWebInterface.mContext,
                sign, new PayCallback(sceneWebInterface, handler));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public PayRunnable(SceneSdkBaseWebInterface sceneWebInterface, JSONObject params, CompletionHandler handler) {
        this.sceneWebInterface = sceneWebInterface;
        this.params = params;
        this.handler = handler;
    }
}
