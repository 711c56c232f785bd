/*
 * Wraps a Runnable so nothing it throws escapes run. When an error callback is present, the
 * failure is sent to a listener as a JSON message with code 10008 and is also passed to the error
 * reporter.
 */
package com.zx.sdk.common.utils;

import com.quavafen.callshow.StringDecoder;
import com.zx.http.ErrorReporter;
import com.zx.http.JsonUtils2;
import com.zx.http.ListenerHolder;
import com.zx.module.base.Listener;

public class ZXTask implements Runnable {

    private Runnable runnable;
    //错误捕获
    private ErrorCallback errorCallback;

    public ZXTask(Runnable runnable, ErrorCallback errorCallback) {
        this.runnable = runnable;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
            }
        } catch (Throwable e) {
            // Without a callback the Throwable is dropped.
            if (errorCallback != null) {
                // The callback must be a ListenerHolder whose owner and listener are set, or this
                // line throws from inside the catch block.
                Listener listener = ((ListenerHolder) errorCallback).owner.listener;
                String msg = JsonUtils2.buildJson(10008, e.getMessage());
                listener.onMessage(StringDecoder.decode(""), msg);
                ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
    }

    public interface ErrorCallback {
    }
}
