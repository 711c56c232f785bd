/*
 * Counts started activities through the application lifecycle callbacks and flushes the event
 * cache each time a stop leaves the count at zero or below; the other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Flushes the cache when all activities are stopped. */
class FlushOnIdleCallbacks implements Application.ActivityLifecycleCallbacks {

    final EventCache cache;
    /**
     * Starts minus stops; it is never reset.
     */
    private int activityCount;

    FlushOnIdleCallbacks(EventCache eventCache) {
        this.cache = eventCache;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        flushIfIdle();
    }

    private void flushIfIdle() {
        // Using <= rather than == means a count pushed below zero by unmatched stops still
        // flushes; one start followed by one stop gives 0 and flushes.
        if (activityCount <= 0) {
            cache.flush();
        }
    }
}
