package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * Ties a shown ad to the page that shows it: when that activity is destroyed the loader is destroyed. A full-screen
 * ad is tied to the activity it is shown from; a banner or feed ad to the activity of the container it is put in.
 */
public abstract class LifeCycleLoader implements Application.ActivityLifecycleCallbacks {

    private Activity observedActivity;

    public abstract void destroy();

    protected abstract AdSourceType getAdSourceType();

    /** Before the network shows the ad: watch the activity it is shown from. */
    protected void preDoShow(Activity activity) {
        observe(activity);
    }

    /** After the show: an ad of one of the given types watches the activity of its container instead. */
    protected void postDoShow(ViewGroup container, int positionType, AdSourceType[] containerTypes) {
        if (container == null) {
            return;
        }
        for (AdSourceType type : containerTypes) {
            if (type == getAdSourceType()) {
                observe(findActivity(container.getContext()));
                return;
            }
        }
    }

    protected void removeObserver() {
        Activity activity = observedActivity;
        observedActivity = null;
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    private void observe(Activity activity) {
        if (activity == null || activity == observedActivity) {
            return;
        }
        removeObserver();
        observedActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == observedActivity) {
            removeObserver();
            destroy();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
}
