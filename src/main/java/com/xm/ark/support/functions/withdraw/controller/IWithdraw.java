package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * A withdraw request built in steps: newRequest(), the result listeners, then the call that sends it.
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void customizeWithdrawApply(String withdrawId, int rewardVersion, double pay, int sign);

    void customizeWithdrawApply(int rewardVersion, double pay, int sign);

    void withdrawTasks();

    void withdraw();
}
