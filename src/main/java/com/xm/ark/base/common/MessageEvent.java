package com.xm.ark.base.common;

/**
 * The call screens' event: a kind ("what") with a text (the number, the call timer).
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what, String data) {
        setWhat(what);
        setData(data);
    }
}
