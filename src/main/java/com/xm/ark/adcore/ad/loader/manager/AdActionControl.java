package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.adcore.core.AdCoreManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches how an ad is shown and clicked: whether the network's ad page (an activity of the given class names)
 * opened between the start of a show and its show callback, whether a resource id repeats the last one of its kind,
 * and whether a click lands on the same resource as the last click.
 */
public final class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /** Per monitor key: the page names watched for, and whether one of them opened. */
    private final Map<String, List<String>> watched = new HashMap<>();
    private final Map<String, Boolean> pageOpened = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private String lastShownId;
    private String lastClickedId;
    private boolean tracking;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, List<String> pageNames) {
        track();
        watched.put(key, pageNames);
        pageOpened.put(key, false);
    }

    /** Ends the monitor: true when one of its pages opened meanwhile. */
    public synchronized boolean stopMonitor(String key) {
        watched.remove(key);
        Boolean opened = pageOpened.remove(key);
        return opened != null && opened;
    }

    /** Records the resource id of a shown ad: true when it is the same as the last one of its kind. */
    public synchronized boolean saveResuourceId(String kind, String resourceId) {
        lastShownId = resourceId;
        String last = lastResourceIds.put(kind, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** A click: true when it is on the same resource as the click before. */
    public synchronized boolean isClickSame() {
        boolean same = lastShownId != null && lastShownId.equals(lastClickedId);
        lastClickedId = lastShownId;
        return same;
    }

    private synchronized void onPageCreated(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> entry : watched.entrySet()) {
            for (String pageName : entry.getValue()) {
                if (!pageName.isEmpty() && name.contains(pageName)) {
                    pageOpened.put(entry.getKey(), true);
                }
            }
        }
    }

    private void track() {
        Application application = AdCoreManager.getApplication();
        if (tracking || application == null) {
            return;
        }
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onPageCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
