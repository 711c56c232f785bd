package com.test.rommatch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

public class LaunchCounter {

    public static final String PREFS_NAME = StringDecoder.decode("");
    private static final String countKey;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static int getCount() {
        SharedPreferences prefs = RomPermissionManager2.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return prefs.getInt(countKey, 0);
    }

    public static void increment() {
        int count = getCount() + 1;
        RomPermissionManager2.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putInt(countKey, count).apply();
    }
}
