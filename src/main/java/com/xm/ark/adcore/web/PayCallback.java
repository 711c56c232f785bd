/*
 * Payment callback that turns a pay result into a JSON string and completes the dsbridge
 * CompletionHandler with it. A failure writes status 0 plus the error message, and a success
 * writes status 1.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class PayCallback implements IWXPayCallBack {
    final CompletionHandler handler;

    /**
     * Only the handler is kept; each result is sent back through it.
     */
    PayCallback(SceneSdkBaseWebInterface sceneWebInterface, CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void payFail(int errorCode, String errorMessage) {
        JSONObject ret = new JSONObject();
        try {
            // A JSONException is only printed, so the handler is still completed with whatever
            // fields were written.
            ret.put(StringDecoder.decode(""), 0);
            ret.put(StringDecoder.decode(""), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(ret.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void paySuccess() {
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(ret.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
