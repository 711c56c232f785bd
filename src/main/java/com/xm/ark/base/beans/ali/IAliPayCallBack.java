/*
 * Receives a payment's outcome: success, or failure as a code and message.
 */
package com.xm.ark.base.beans.ali;

public interface IAliPayCallBack {

    void paySuccess();

    void payFail(int code, String msg);
}
