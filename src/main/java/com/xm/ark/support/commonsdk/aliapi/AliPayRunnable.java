/*
 * Runs an Alipay payment on a worker thread. It first checks that the Alipay SDK class can be
 * loaded, then calls PayTask.payV2, which waits until the user finishes the payment flow. It then
 * posts the result map, callback and order id to the UI thread for handling. If the SDK is absent,
 * it reports failure code 501 instead.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

/**
 * This runnable must run off the main thread, because payV2 blocks the thread that calls it until
 * the payment ends.
 */
public final class AliPayRunnable implements Runnable {
    public final AliSdkService service;
    public final Activity activity;
    public final String orderInfo;
    public final IAliPayCallBack payCallback;
    public final String orderId;

    public AliPayRunnable(AliSdkService service, Activity activity, String orderInfo,
                     IAliPayCallBack callback, String orderId) {
        this.service = service;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.payCallback = callback;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        AliSdkService service = this.service;
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        IAliPayCallBack callback = this.payCallback;
        String orderId = this.orderId;
        Objects.requireNonNull(service);
        try {
            // Make sure the Alipay SDK is present before starting the payment
            Class.forName(StringDecoder.decode(""));
            // The true argument asks the Alipay SDK to show its own loading indicator while the
            // payment starts.
            Map<String, String> payV2 = new PayTask(activity).payV2(orderInfo, true);
            // The result is handled on the UI thread, so the callback can update views directly on
            // the success path.
            ThreadUtils.runInUIThread(new AliSdkService$1(service, payV2, callback, orderId));
        } catch (ClassNotFoundException unused) {
            // This failure is reported on the worker thread, unlike the result path above, so
            // callers that touch the UI here must post that work themselves.
            callback.payFail(501, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
