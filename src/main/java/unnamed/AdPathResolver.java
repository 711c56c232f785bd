package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small stores and the privacy dialogs' statistics: shows, button and link clicks, and whether the
 * user has agreed before.
 */
public class AdPathResolver {

    /** A named key-value store. */
    public static class Storage {

        private final SharedPreferences preferences;

        Storage(String name) {
            preferences = AdCoreManager.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String decodeString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public void encode(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static Storage getStorage(String name) {
        return new Storage(name);
    }

    private static Storage privacyStore() {
        return getStorage(StringDecoder.decode(""));
    }

    /** Whether the user has agreed to a privacy dialog before. */
    public static boolean isAgreed() {
        return Boolean.parseBoolean(privacyStore().decodeString(StringDecoder.decode(""), null));
    }

    private static void track(int dialogType, String action, int target) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), dialogType);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), target);
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportShow(int dialogType) {
        track(dialogType, "show", 0);
    }

    /** A button of a privacy dialog: 1 agree (remembered), 2 disagree. */
    public static void reportButton(int dialogType, int button) {
        if (button == 1) {
            privacyStore().encode(StringDecoder.decode(""), String.valueOf(true));
        }
        track(dialogType, "button", button);
    }

    /** A link of a privacy dialog: 1 user agreement, 2 privacy policy. */
    public static void reportClick(int dialogType, int link) {
        track(dialogType, "link", link);
    }
}
