package com.xm.ark.base.common.ad;

/** The answer of a winning dialog's double request: the doubled reward, or why it failed. */
public interface IDoubleListener {
    void onSuccess(int reward);

    void onFail(String message);
}
