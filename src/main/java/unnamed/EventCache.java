package unnamed;

import android.app.Application;
import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * The business statistics events' cache in front of the batch upload: events that the upload filter drops are
 * not kept; the others go to the statistics cache controller, which stores them in its database; {@link #flush()}
 * (also when the app's activities have all stopped) uploads the stored batch.
 */
public class EventCache {

    private static EventCache instance;

    private final StatCacheController controller;
    private EventUploadFilter filter;

    private EventCache(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new FlushOnIdleCallbacks(this));
        }
        controller = new StatCacheNetController(app);
    }

    public static synchronized EventCache getInstance(Context context) {
        if (instance == null) {
            instance = new EventCache(context);
        }
        return instance;
    }

    /** Sets the filter that decides which events are uploaded. */
    public synchronized void upload(EventUploadFilter filter) {
        this.filter = filter;
    }

    public void addEvent(String type, JSONObject params) {
        add(type, params);
    }

    public synchronized void add(String eventName, JSONObject params) {
        if (filter != null && filter.shouldDropEvent(eventName, params)) {
            return;
        }
        controller.addStatistic(eventName, params);
    }

    /** Uploads the stored batch. */
    public void flush() {
        controller.flush();
    }
}
