package com.obraren.stepaward.push;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the id that each push channel hands back on registering, by channel type (4: HeyTap). */
public final class PushManager {

    private static PushManager instance;

    private final SharedPreferences prefs;

    private PushManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_ids", Context.MODE_PRIVATE);
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public void setPushId(int type, String pushId) {
        prefs.edit().putString(String.valueOf(type), pushId).apply();
    }
}
