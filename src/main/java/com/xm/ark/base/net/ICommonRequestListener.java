/*
 * Callback for a request: it receives the parsed result on success or a message on failure.
 */
package com.xm.ark.base.net;

public interface ICommonRequestListener<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
