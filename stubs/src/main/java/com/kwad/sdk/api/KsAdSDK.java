// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. init() with an app id makes the load manager; before it there is none.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {

    private static volatile KsLoadManager loadManager;
    private static volatile boolean personalRecommend = true;

    public static void init(Context context, SdkConfig config) {
        if (config != null && !TextUtils.isEmpty(config.appId)) {
            loadManager = new KsLoadManager(context.getApplicationContext());
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}
