/*
 * Handles the map returned by Alipay authorization once it is posted to the UI thread. The map is
 * parsed into an AuthResult with cleaning on. A status equal to the decoded success value starts a
 * bind request through the service's network controller. Any other status leads to onLoginFailure
 * and a state-3 tracking event. The bind outcome reaches the callback through AliLoginListener or
 * LoginErrorListener, which both receive this runnable so they can reach the service.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Map;

class AliSdkService$2 implements Runnable {
    final AliSdkService service;
    final Map authResultMap;
    final IAliCallback callback;

    AliSdkService$2(AliSdkService service, Map map, IAliCallback callback) {
        this.service = service;
        this.authResultMap = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The map is expected to carry the result entry, because AuthResult splits it without a
        // null check.
        AuthResult authResult = new AuthResult(this.authResultMap, true);
        String resultStatus = authResult.getResultStatus();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (StringDecoder.decode("").equals(resultStatus)) {
            String alipayOpenId = authResult.getAlipayOpenId();
            String userId = authResult.getUserId();
            // State 2 records a successful authorization, with the user id and open id, before the
            // bind request starts.
            service.aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
            service.aliLoginNetController.bindAli(alipayOpenId, userId, new AliLoginListener(this, userId, this.callback, alipayOpenId), new LoginErrorListener(this, this.callback, userId, alipayOpenId));
        } else {
            String wxLoginResultMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
            // The callback receives a decoded prefix plus the raw status, while tracking gets the
            // formatted message that also includes the memo.
            this.callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
            service.aliLoginTrack(3, wxLoginResultMsg, null, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
