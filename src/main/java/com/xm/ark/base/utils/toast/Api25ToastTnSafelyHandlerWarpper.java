package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's TN handler so that a toast whose window token has gone (Android 7.1) is dropped
 * instead of crashing the app.
 */
public class Api25ToastTnSafelyHandlerWarpper extends Handler {

    private final Handler mOrigin;

    public Api25ToastTnSafelyHandlerWarpper(Handler origin) {
        mOrigin = origin;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            mOrigin.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
