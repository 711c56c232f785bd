/*
 * Forwards a request result to an ICommonRequestListener on the UI thread through
 * ThreadUtils.runInUIThread. The success path passes the typed result object, and the error path
 * passes a message string. A null listener is ignored and nothing is posted, so callers may pass
 * an optional listener without checking it.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * @Description 转发回调
 */
public class NetRequestNotify {

    /**
     * Returns immediately; onSuccess runs later on the UI thread with the same object reference.
     */
    public static <T> void success(final ICommonRequestListener<T> requestListener, final T object) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(object);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) ;
    }


    /**
     * The listener is a raw type, so any parameterized listener is accepted for failures; onFail
     * runs later on the UI thread with msg as given, null included.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onFail(msg);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
