/*
 * Receives the result, of type T, of a successful function call.
 */
package com.xm.ark.base.services.function.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
