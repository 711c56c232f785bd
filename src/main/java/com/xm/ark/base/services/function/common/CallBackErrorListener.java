/*
 * Receives the code and message of a failed function call as a CommonResp.
 */
package com.xm.ark.base.services.function.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
