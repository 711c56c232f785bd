/*
 * Stores and reads boolean debug flags in one named preferences store obtained through
 * AdPathResolver, so a value written by setFlag is what getFlag later returns for the same key.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdPathResolver;

/**
 * 调试配置
 */
public class DebugFlags {

static final class BoolPrefs {
    private static final String prefsName = StringDecoder.decode("");

    static void setFlag(String key, boolean z) {
        AdPathResolver.getPreferences(prefsName).edit().putBoolean(key, z).apply();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    static boolean getFlag(String key) {
        // A key that was never set reads as true, so every flag counts as on until setFlag stores
        // false for it.
        boolean ret = AdPathResolver.getPreferences(prefsName).getBoolean(key, true);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }
}

}
