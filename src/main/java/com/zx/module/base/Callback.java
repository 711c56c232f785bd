package com.zx.module.base;

/** Receives the answer of an asynchronous module call. */
public interface Callback {
    void callback(String result);
}
