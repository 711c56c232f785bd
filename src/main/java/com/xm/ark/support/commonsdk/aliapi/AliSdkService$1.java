/*
 * Delivers an Alipay payment result map to an IAliPayCallBack on whatever thread runs it, reading
 * entries by decoded keys. A status equal to the decoded success value leads to paySuccess. Any
 * other status is reported through payFail, and then a further map entry is handed to the owning
 * service's uploadFailResult together with the order id.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class AliSdkService$1 implements Runnable {
    final AliSdkService service;
    final Map payResult;
    final IAliPayCallBack callBack;
    final String orderId;

    AliSdkService$1(AliSdkService service, Map map, IAliPayCallBack iAliPayCallBack, String str) {
        this.service = service;
        this.payResult = map;
        this.callBack = iAliPayCallBack;
        this.orderId = str;
    }

    @Override
    public void run() {
        // A null result map reports failure code 502 without reading any key.
        if (payResult != null) {
            String str;
            String resultStatus = (String) payResult.get(StringDecoder.decode(""));
            String userId = (String) payResult.get(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(resultStatus)) {
                callBack.paySuccess();
            } else {
                try {
                    // A null or non-numeric status such as "abc" makes parseInt throw, and the
                    // catch below reports code 500 instead.
                    callBack.payFail(Integer.parseInt(resultStatus), userId);
                } catch (Exception e) {
                    callBack.payFail(500, StringDecoder.decode(""));
                }
                // Any exception from the cast or the upload is swallowed, so reporting the failure
                // upstream never affects the callback already made.
                try {
                    str = (String) payResult.get(StringDecoder.decode(""));
                    this.service.uploadFailResult(str, orderId);
                } catch (Exception e) {
                }
            }
        } else {
            callBack.payFail(502, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
