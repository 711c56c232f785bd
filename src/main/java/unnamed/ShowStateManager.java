package unnamed;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The shown-state flags of the permission guides, edited like preferences: refresh reads them back,
 * reset clears the edit, commit writes the edit out.
 */
public final class ShowStateManager {

    private static final ShowStateManager INSTANCE = new ShowStateManager();

    private final Map<String, Boolean> states = new HashMap<>();

    public static ShowStateManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("guide_show_state", 0);
    }

    public void refresh() {
        states.clear();
        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            states.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
        }
    }

    public void reset() {
        states.clear();
    }

    public void commit() {
        SharedPreferences.Editor editor = preferences().edit().clear();
        for (Map.Entry<String, Boolean> entry : states.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
