package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * The answer to the zjtx sign-in double request: 1 doubled, 2 failed.
 */
public class ZjtxSignInDataEvent extends BaseEvent {
    public ZjtxSignInDataEvent(int what) {
        setWhat(what);
    }
}
