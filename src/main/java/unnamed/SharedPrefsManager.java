/*
 * Hands out one AlarmScheduler per preferences name, built on the application context, and caches
 * each one so that repeated lookups return the same object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

public class SharedPrefsManager {
    private static final String prefKeySeparator = StringDecoder.decode("");
    private static SharedPrefsManager instance;

    private Context appContext;
    private HashMap<String, AlarmScheduler> prefsCache = new HashMap<>();

    private SharedPrefsManager(Context context) {
        Context temp = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        appContext = temp != null ? temp : context;
    }

    public static SharedPrefsManager getInstance(Context context) {
        // The instance is created on the first call, and the context given on later calls is
        // ignored.
        if (instance == null) {
            instance = new SharedPrefsManager(context);
        }
        return instance;
    }

    public AlarmScheduler getPreferences(String preferencesName) {
        // A null or empty name returns null and is never cached.
        if (TextUtils.isEmpty(preferencesName)) {
            return null;
        }

        // Locking the cache means concurrent callers asking for one name share a single scheduler.
        synchronized (this.prefsCache) {
            AlarmScheduler preferences = this.prefsCache.get(preferencesName);
            if (preferences == null) {
                
                // The stored name is the package name, a separator and the given name.
                preferences = new AlarmScheduler(appContext,
                        appContext.getPackageName() + prefKeySeparator + preferencesName);
                this.prefsCache.put(preferencesName, preferences);
            }
            
            return preferences;
        }
    }
}
