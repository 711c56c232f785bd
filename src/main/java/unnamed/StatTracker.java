/*
 * Sends a named Sensors event whose only property is tab_name.
 */
package unnamed;

import com.obraren.tool.statistics.SensorsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Tab statistics of the main screen. */
public final class StatTracker {

    private StatTracker() {
    }

    public static void trackTab(String tabName, String event) {
        JSONObject properties = new JSONObject();
        // A null tabName leaves the property out instead of failing, and the event is tracked
        // either way.
        try {
            properties.put("tab_name", tabName);
        } catch (JSONException ignore) {
        }
        SensorsHelper.track2(event, properties);
    }
}
