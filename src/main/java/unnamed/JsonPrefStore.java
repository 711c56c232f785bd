/*
 * Keeps one JSON object as a string in a preference file opened with the ad core's app context.
 * getJson parses the stored text, and putJson replaces it with the object's text.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefStore {
    private final SharePrefenceUtils prefs;

    public JsonPrefStore() {
        this.prefs = new SharePrefenceUtils(
                AdCoreManager.getAppContext(),
                StringDecoder.decode("")
        );
    }

    public JSONObject getJson() {
        String jsonString = prefs.getString(StringDecoder.decode(""));

        // Nothing stored reads as an empty object rather than null.
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = "{}";
        }

        try {
            return new JSONObject(jsonString);
        } catch (JSONException exception) {
            exception.printStackTrace();
            // Stored text that is not valid JSON yields null, so callers must check for it.
            return null;
        }
    }

    public void putJson(JSONObject json) {
        prefs.putString(StringDecoder.decode(""), json.toString());
    }
}
