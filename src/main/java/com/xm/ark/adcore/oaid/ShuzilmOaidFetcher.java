/*
 * Fetches the OAID through the Shuzilm SDK, racing the SDK listener against a three-second
 * main-thread timeout. start arms the timeout, initialises and configures the SDK, then queries
 * the id on a worker thread after 200 ms. The listener cancels the timeout and reports either the
 * id or -1; the timeout reports 500.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class ShuzilmOaidFetcher {

    private Handler timeoutHandler;
    private Runnable timeoutTask;

    /**
     * Callbacks may run on the main thread (timeout) or the SDK listener's thread.
     */
    public static interface ResultCallback {
        // -1: invalid result  500: timeout
        void onResult(int code);

        void onSuccess(String oaid);
    }
    private ResultCallback callback;

    public ShuzilmOaidFetcher(ResultCallback cb) {
        this.callback = cb;
    }

    private void onTimeout() {
        if (this.callback == null) {

            return ;
        }
        this.callback.onResult(500);
        StringDecoder.decode("");
        // Cleared so a listener result arriving after the timeout is ignored.
        this.callback = null;

    }

    public void start(final Context ctx, String shuMengAppKey) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        timeoutHandler.postDelayed(timeoutTask, 3000);

        Main.init(ctx, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // query the id on a worker thread after a short delay
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(ctx, new Listener() {
                    @Override
                    public void handler(String s) {
                        // Cancels the pending timeout so onTimeout does not also report.
                        if (null != timeoutHandler) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty string or any of three specific values is treated as no valid
                        // id and reported as -1.
                        if (!TextUtils.isEmpty(s) && !StringDecoder.decode("").equals(s) && !StringDecoder.decode("").equals(s) && !StringDecoder.decode("").equals(s)) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onSuccess(s);
                            }
                        } else {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onResult(-1);
                            }
                        }
                    }
                });
            }
        }, 200);
    }

}
