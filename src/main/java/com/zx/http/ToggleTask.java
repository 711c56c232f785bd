package com.zx.http;

import com.quavafen.callshow.StringDecoder;

public class ToggleTask implements Runnable {
    public final boolean enabled;

    public ToggleTask(SdkCore sdkCore, boolean enabled) {
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            CallShowDatabase database = ((ProcessServiceLocator.Holder) null).instance.callShowDatabase;
            boolean isEnabled = this.enabled;
            int value = isEnabled ? 1 : 0;
            // Only persist the flag when it actually changed
            if (value != SdkConfig.perfLoggingEnabled) {
                SdkConfig.perfLoggingEnabled = value;
                database.putRecord(20, "" + SdkConfig.perfLoggingEnabled, false);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }
}
