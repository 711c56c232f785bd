package com.xm.ark.adcore.core;

/**
 * Hands on one result.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
