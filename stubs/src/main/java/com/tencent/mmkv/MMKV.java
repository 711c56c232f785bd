package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store, whose native library is built for Android devices and does not
 * load on the JVM that hosts the app here. Each store id keeps its values for real, across restarts, in the
 * app's SharedPreferences file {@code mmkv_<id>} (of the application last initialised, as a test host makes a new
 * one for each test). Only the members that the app calls. MMKV keeps raw bytes and never fails on a type: a value
 * stored under another type reads as the default here.
 */
public class MMKV {

    private static Context context;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static MMKV mmkvWithID(String id) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(id);
    }

    public boolean encode(String key, boolean value) {
        return preferences().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences().edit().putString(key, value).commit();
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return preferences().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return preferences().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return getLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return preferences().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        try {
            return preferences().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void clearAll() {
        preferences().edit().clear().commit();
    }
}
