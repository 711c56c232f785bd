// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The SDK's start: init remembers the app id and follows the app's resumed activity,
// over which the reward video (shown without an activity) puts its page.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Only the first init call registers activity lifecycle callbacks, which keep the last created or
 * resumed activity in a static field for currentActivity and clear it when that activity is
 * destroyed; later calls only replace the app id.
 */
public class BDAdConfig {

    private static String appsid;
    private static Activity resumed;
    private final Context context;
    private final String id;

    BDAdConfig(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public void init() {
        if (appsid == null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle state) {
                    resumed = activity;
                }

                public void onActivityResumed(Activity activity) {
                    resumed = activity;
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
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
        appsid = id;
    }

    static Activity currentActivity() {
        return resumed;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String value) {
            appName = value;
            return this;
        }

        public Builder setAppsid(String value) {
            appsid = value;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appsid);
        }
    }
}
