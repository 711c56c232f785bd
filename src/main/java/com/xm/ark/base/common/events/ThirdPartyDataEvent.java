package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * An EventBus event of a third-party reward request: its kind ("what") and, when there is one, the answer.
 */
public class ThirdPartyDataEvent extends BaseEvent {

    private final Object data;

    public ThirdPartyDataEvent(int what) {
        this(what, null);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        setWhat(what);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
