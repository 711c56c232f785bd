/*
 * A single instance that sends one statistics event per reportFinish call. The event carries the
 * milliseconds elapsed since the instance was created, and repeated calls all measure from that
 * same start.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports how long the permission flow stayed open, when its list screen closes. */
public final class FlowTracker {

    private static final FlowTracker INSTANCE = new FlowTracker();

    /**
     * Set once, when the class is initialized, so the measured span begins at the first use of
     * FlowTracker.
     */
    private final long startTime = System.currentTimeMillis();

    public static FlowTracker getInstance() {
        return INSTANCE;
    }

    public void reportFinish() {
        JSONObject properties = new JSONObject();
        // If put fails, the event is still sent, just without the duration.
        try {
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
        } catch (JSONException ignored) {
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
    }
}
