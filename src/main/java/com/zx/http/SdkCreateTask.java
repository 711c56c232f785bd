package com.zx.http;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

/** Creates the SDK on its worker thread: configuration, record table, device token, HTTP client. */
public class SdkCreateTask implements Runnable {
    public final SdkStarter starter;
    public final Context context;

    public SdkCreateTask(SdkStarter starter, Context context) {
        this.starter = starter;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            SdkConfig2.init(context);
        } catch (Throwable e) {
            ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
            starter.created.set(false);
        }
    }
}
