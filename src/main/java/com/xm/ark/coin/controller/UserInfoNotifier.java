/*
 * Wraps a callback and a UserInfoBean so getUserInfoFromNet can post the delivery to the UI thread
 * as a Runnable. run passes the stored bean to onSuccess.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import unnamed.UserInfoCallback;

/**
 * Describe:将用户信息回调给监听者
 */
public final class UserInfoNotifier implements Runnable {
    public final UserInfoCallback callback;
    public final UserInfoBean userInfo;

    public UserInfoNotifier(UserInfoCallback callback, UserInfoBean userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;

    }

    @Override
    public final void run() {

        callback.onSuccess(userInfo);
    }
}
