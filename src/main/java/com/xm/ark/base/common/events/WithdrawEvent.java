package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

/**
 * An EventBus event of a withdraw request: its kind ("what": 1 started, 2 answered, 3 failed) and the answer.
 */
public class WithdrawEvent extends BaseEvent {
    private final WithdrawBean data;

    public WithdrawEvent(int what) {
        this(what, null);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        setWhat(what);
        this.data = data;
    }

    public WithdrawBean getData() {
        return data;
    }
}
