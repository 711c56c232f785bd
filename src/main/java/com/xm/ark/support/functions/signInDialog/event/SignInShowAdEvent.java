package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * The answer to whether the sign-in dialog shows an ad on close: 1 with the server's setting, 2 failed.
 */
public class SignInShowAdEvent extends BaseEvent {

    private final CloseAdSetting data;

    public SignInShowAdEvent(int what, CloseAdSetting data) {
        setWhat(what);
        this.data = data;
    }

    public CloseAdSetting getData() {
        return data;
    }

    public static class CloseAdSetting {

        public int isShow;

        public int getIsShow() {
            return isShow;
        }
    }
}
