/*
 * Wraps one private SharedPreferences file, opened by name in the constructor. A getter returns
 * the given default, or false, 0, 0L or null, when the key is absent. Each put commits with
 * apply(), which updates memory at once and writes to disk in the background, without reporting
 * whether the write succeeded.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with plain get/put helpers.
 */
public class SharePrefenceUtils {

    private final SharedPreferences mPreferences;

    public SharePrefenceUtils(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Returns null for an absent key. A key stored with another type makes SharedPreferences throw
     * ClassCastException, and the same holds for the other getters.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * True even when the stored value has a different type than the getter the caller plans to
     * use.
     */
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }
}
