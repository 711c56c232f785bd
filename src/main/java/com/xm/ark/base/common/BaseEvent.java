package com.xm.ark.base.common;

/**
 * An EventBus event that carries a kind ("what") and, where the poster gives one, its data.
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
