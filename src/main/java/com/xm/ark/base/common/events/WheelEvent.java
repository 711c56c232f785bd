package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * An EventBus event of a reward request: its kind ("what") and, when there is one, the answer.
 */
public class WheelEvent extends BaseEvent {

    private final Object data;

    public WheelEvent(int what) {
        this(what, null);
    }

    public WheelEvent(int what, Object data) {
        setWhat(what);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
