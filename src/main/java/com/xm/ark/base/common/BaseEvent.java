package com.xm.ark.base.common;

/**
 * An EventBus event that carries a kind ("what").
 */
public class BaseEvent {

    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
