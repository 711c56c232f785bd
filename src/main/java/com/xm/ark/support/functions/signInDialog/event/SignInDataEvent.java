package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * The answer to the sign-in double request: 1 doubled, 2 failed.
 */
public class SignInDataEvent extends BaseEvent {

    public SignInDataEvent(int what) {
        setWhat(what);
    }
}
