/*
 * An OkHttp event listener that logs each failed call's url with its exception while LogUtils's
 * switch is on. get() returns a factory that makes a fresh listener for every call, for installing
 * on an OkHttpClient builder.
 */
package com.xm.ark.base.net.okhttp;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs the OkHttp calls that fail, when the SDK's log is on.
 */
public class NetworkOkhttpListener extends EventListener {

    private static final String TAG = "NetworkOkhttp";

    public static EventListener.Factory get() {
        return call -> new NetworkOkhttpListener();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The switch is read when the failure happens, so turning it on later still logs later
        // failures.
        if (LogUtils.isLogEnable()) {
            Log.w(TAG, call.request().url() + " failed", ioe);
        }
    }
}
