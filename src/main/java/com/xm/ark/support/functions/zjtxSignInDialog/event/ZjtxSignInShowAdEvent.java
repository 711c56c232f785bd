package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

/**
 * The answer to whether the zjtx sign-in dialog shows an ad on close: 1 with the server's setting, 2 failed.
 */
public class ZjtxSignInShowAdEvent extends BaseEvent {
    private final SignInShowAdEvent.CloseAdSetting data;

    public ZjtxSignInShowAdEvent(int what, SignInShowAdEvent.CloseAdSetting data) {
        setWhat(what);
        this.data = data;
    }

    public SignInShowAdEvent.CloseAdSetting getData() {
        return data;
    }
}
