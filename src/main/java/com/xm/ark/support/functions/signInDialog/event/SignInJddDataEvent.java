package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * The answer to the three-times sign-in award request: 2 with the award, 3 failed.
 */
public class SignInJddDataEvent extends BaseEvent {

    private final SignInJddAwardBean data;

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        setWhat(what);
        this.data = data;
    }

    public SignInJddAwardBean getData() {
        return data;
    }
}
