/*
 * Wraps the SPUtils store with typed getters that return the default when the key holds another
 * type. put picks a typed setter from the value's runtime class. putObject and getObject store a
 * Parcelable as single-line Base64 text, and getObject reads back only what putObject wrote for
 * the same class.
 */
package com.obraren.tool.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用的键值存储，保存在默认的 SharedPreferences 中。Parcelable 对象序列化后以 Base64 文本保存。
 * 读取时若该键存的是另一种类型的值，返回默认值。
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /**
     * Each call asks SPUtils for its instance; no store is kept in this class.
     */
    private static SPUtils preferences() {
        return SPUtils.getInstance();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return preferences().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putBoolean(String key, boolean value) {
        preferences().put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return preferences().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putInt(String key, int value) {
        preferences().put(key, value);
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return preferences().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(String key, long value) {
        preferences().put(key, value);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, which getObject treats as nothing saved.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        try {
            return preferences().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putString(String key, String value) {
        preferences().put(key, value);
    }

    /**
     * 按值的类型保存；null 删除该键
     */
    public static void put(String key, Object value) {
        // Null removes the key, so later reads return their defaults.
        if (value == null) {
            preferences().remove(key);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            // Float has no typed helper in this class and goes straight to the store.
            preferences().put(key, (Float) value);
        } else {
            // Every other type, such as the Double 1.5, is saved as its toString text "1.5" and
            // can be read back only through getString.
            putString(key, value.toString());
        }
    }

    public static void putObject(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            // With flags 0 the object is written as a plain value, not as a method's return value.
            value.writeToParcel(parcel, 0);
            putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            // The parcel is recycled even when writeToParcel throws.
            parcel.recycle();
        }
    }

    /**
     * 读出 putObject 保存的对象；没有保存过或无法读出时返回 null
     */
    public static <T extends Parcelable> T getObject(String key, Class<T> clazz) {
        String text = getString(key);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 for the
            // creator to read from the first byte.
            parcel.setDataPosition(0);
            // The static CREATOR field is read through reflection because T is known only at
            // runtime.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) clazz.getField("CREATOR").get(null);
            return clazz.cast(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
