// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. init remembers the app id and follows the app's resumed activity, over which the
// reward video (shown without an activity) puts its page. The buyer id for server bidding is made per install.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {

    private static String appId;
    private static Activity resumed;
    private static final GDTAdManger MANAGER = new GDTAdManger();

    public static class GDTAdManger {
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> extra) {
            return appId == null ? null : buyerId;
        }
    }

    public static void init(Context context, String id) {
        if (appId == null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    resumed = activity;
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityCreated(Activity activity, Bundle state) {
                    resumed = activity;
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                public void onActivityDestroyed(Activity activity) {
                    if (resumed == activity) {
                        resumed = null;
                    }
                }
            });
        }
        appId = id;
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    /** The activity the app shows now (null before init or when none is open). */
    public static Activity currentActivity() {
        return resumed;
    }
}
