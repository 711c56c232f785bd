package unnamed;

import com.obraren.tool.statistics.SensorsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Behaviour events, each under its numeric id. */
public final class BehaviorLogger {

    private BehaviorLogger() {
    }

    public static void logEvent(int eventId, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_id", eventId);
            properties.put("value", value);
        } catch (JSONException ignore) {
        }
        SensorsHelper.track2("behavior", properties);
    }
}
