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

    /** A page browsed, with the tab of the member offer shown on it. */
    public static void browse(String pageName, String iapPageTab) {
        pageView(pageName, new kotlin.Pair<>("iap_page_tab", iapPageTab));
    }

    /** A page event with its properties. */
    @SafeVarargs
    public static void pageView(String event, kotlin.Pair<String, String>... properties) {
        JSONObject json = new JSONObject();
        try {
            for (kotlin.Pair<String, String> property : properties) {
                json.put(property.getFirst(), property.getSecond());
            }
        } catch (JSONException ignore) {
        }
        SensorsHelper.track2(event, json);
    }

    /** The result of setting a theme. */
    public static void logSettingResult(String event, String title, String result, String source) {
        pageView(event, new kotlin.Pair<>("title", title), new kotlin.Pair<>("result", result),
                new kotlin.Pair<>("source", source));
    }
}
