/*
 * Reports how a payment ended: paySuccess, or payFail with a code and message.
 */
package com.xm.ark.base.beans.wx;

public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int code, String msg);
}
