/*
 * Runs one SAID request away from the caller's thread by forwarding the stored app details and the
 * callback to fetchSaid on the authorized id state.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.SAIDCallback;

public class SaidCallTask implements Runnable {

    /**
     * The core argument is ignored; the timestamp argument is stored as appSecret and uuid as
     * extra, in that order of the call to fetchSaid.
     */
    public SaidCallTask(
            SdkCore core, String packageName, String appName, String versionCode,
            String sign, String timestamp, String uuid, SAIDCallback cb) {

        this.packageName = packageName;
        this.applicationName = appName;
        this.appVersion = versionCode;
        this.signature = sign;
        this.appSecret = timestamp;
        this.extra = uuid;
        this.callback = cb;
    }

    public final SAIDCallback callback;
    public final String packageName;
    public final String applicationName;
    public final String appVersion;
    public final String signature;
    public final String appSecret;
    public final String extra;

    @Override
    public void run() {
        try {
            SdkCore.getAuthorizedInstance().fetchSaid(packageName, applicationName, appVersion, signature, appSecret, extra, callback);
        } catch (Throwable e) {
            // Failures, including the RuntimeException raised while authorization is missing or a
            // dialog is pending, reach the callback as code 10000 with the exception message,
            // which may be null, and are also reported.
            if (callback != null)
                callback.onFailed(10000, e.getMessage());

            ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }
}
