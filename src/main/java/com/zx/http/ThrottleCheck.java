/*
 * Reports whether too little time has passed since lastShowTime, using a delay in seconds read
 * from JSON stored in SdkConfig2.apiUrl.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class ThrottleCheck {
    public static boolean isThrottled() {
        try {
            if (TextUtils.isEmpty(SdkConfig2.apiUrl)) {
                return false;
            } else {
                long delaySec = new JSONObject(SdkConfig2.apiUrl)
                        .getLong(StringDecoder.decode(""));
                // A delay of 30 gives 30000 ms. If lastShowTime was 10000 ms ago, then 10000 <
                // 30000 and the method returns true. Missing config or any parse error returns
                // false.
                long intervalMillis = delaySec * 1000L;
                boolean ok = System.currentTimeMillis() - SdkConfig2.lastShowTime < intervalMillis;
                if (ok) {
                    Logger3.logInfo(StringDecoder.decode(""));
                }

                return ok;
            }
        } catch (Exception e) {
            Logger3.logThrowable(e);
            return false;
        }
    }
}
