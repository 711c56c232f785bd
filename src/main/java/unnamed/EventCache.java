package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of statistics events waiting for the batch upload: events that the upload filter drops are not
 * queued; {@link #flush()} (when the app's activities have all stopped) takes the queued batch. The batch upload
 * itself (the stat-cache worker and its net controller) is not joined yet, so the taken batch goes nowhere.
 */
public class EventCache {

    private static EventCache instance;

    private final List<Object[]> events = new ArrayList<>();
    private EventUploadFilter filter;

    private EventCache(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new FlushOnIdleCallbacks(this));
        }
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
        events.add(new Object[]{eventName, params});
    }

    /** Takes the queued batch for the upload. */
    public synchronized List<Object[]> flush() {
        List<Object[]> batch = new ArrayList<>(events);
        events.clear();
        return batch;
    }
}
