/*
 * Reports a login failure on the UI thread when the class checked before Alipay authorization
 * cannot be loaded. The decoded message goes to the callback's onLoginFailure and is tracked as
 * state 3 through the owning service, with no user ids.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

class AliSdkService$3 implements Runnable {
    final AliSdkService service;
    final IAliCallback callback;

    AliSdkService$3(AliSdkService service, IAliCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        String wxLoginResultMsg = StringDecoder.decode("");
        this.callback.onLoginFailure(wxLoginResultMsg);
        service.aliLoginTrack(3, wxLoginResultMsg, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
