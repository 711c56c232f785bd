// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. init succeeds at once when given an app id (and fails without one); the ad manager
// makes the loaders and the tokens of server bids.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig.appId == null || adConfig.appId.isEmpty()) {
            callback.fail(4000, "no app id");
            return;
        }
        config = adConfig;
        callback.success();
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
