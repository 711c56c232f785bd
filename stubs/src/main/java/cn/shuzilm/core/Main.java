// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core), which no registry serves.
// init() keeps the app key; getQueryID() answers this install's device id through the listener (a random id kept
// in the app's preferences, as the SDK's own id comes from its servers), or null before init; getOpenAnmsID() answers no OAID.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Main {

    private static volatile String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** The SDK's collection options; the stand-in collects nothing, so they change nothing. */
    public static void setConfig(String key, String value) {
    }

    /** The device's open anonymous id (OAID): no device here has an OAID service, so the listener gets null. */
    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(null);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (appKey == null) {
            listener.handler(null);
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("shumeng_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("query_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("query_id", id).apply();
        }
        listener.handler(id);
    }
}
