/*
 * A Runnable that stores an on/off flag as 1 or 0 in SdkConfig2.maxRetries and writes it to the
 * database under record 20. Any failure goes to ErrorReporter.
 */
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
            CallShowDatabase database = ServiceLocator.Holder.instance.callShowDatabase;
            boolean isEnabled = this.enabled;
            int value = isEnabled ? 1 : 0;
            // Only persist the flag when it actually changed
            if (value != SdkConfig2.maxRetries) {
                SdkConfig2.maxRetries = value;
                // The value is written as text, "1" or "0".
                database.putRecord(20, "" + SdkConfig2.maxRetries, false);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }
}
