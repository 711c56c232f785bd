/*
 * Keeps boolean flags for the accessibility module in a private preferences file named
 * accessibility_settings. Callers get the one lazily made instance through getInstance and then
 * write flags with putBoolean.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The accessibility module's own settings (which permission items it still has to fix). */
public final class AccessibilitySettings {

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * any context passed after the first call is ignored.
     */
    private static volatile AccessibilitySettings instance;

    private final SharedPreferences preferences;

    private AccessibilitySettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("accessibility_settings", Context.MODE_PRIVATE);
    }

    public static AccessibilitySettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AccessibilitySettings.class) {
                if (instance == null) {
                    instance = new AccessibilitySettings(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply changes memory at once and writes to disk in the background, so it never blocks
        // the caller and reports no failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
