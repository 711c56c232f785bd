/*
 * Maps string keys to AdVersion values and, for a key, reads an int version code and a String from
 * two static fields of the class named by that AdVersion's getBuildConfigName, using reflection.
 * loadConfig checks the key map first, then the per-key cache, and only then reflects, so
 * reflection runs at most once per key. Every path that reaches reflection stores its SdkConfig2
 * in configCache, including failures, so later calls return the same object. Both maps are static
 * and shared by all callers.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdSdkRegistry {
    /**
     * Names of the two static fields that loadConfig reads from the target class; the first must
     * hold an int and the second a String.
     */
    public static final String codeFieldName = StringDecoder.decode("");
    public static final String nameFieldName = StringDecoder.decode("");

    /**
     * Filled once in the static block; a key missing here makes loadConfig return null.
     */
    public static final Map<String, AdVersion> versionByKey = new HashMap<>();

    /**
     * Holds successes and failures alike, so a failed lookup is not retried on later calls.
     */
    public static final Map<String, SdkConfig2> configCache = new HashMap<>();

    static {
        versionByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        versionByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        versionByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versionByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        versionByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versionByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versionByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        versionByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versionByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MobTech);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        versionByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        versionByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * Returns null for an unknown key or an empty class name; otherwise it returns a cached or new
     * SdkConfig2.
     */
    public static SdkConfig2 loadConfig(String key) {
        AdVersion version = versionByKey.get(key);
        if (version == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // The cached object itself is returned, so any change a caller makes to its public fields
        // is seen by every later caller.
        if (configCache.containsKey(key)) {

            SdkConfig2 config = configCache.get(key);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return config;
        }

        String className = version.getBuildConfigName();

        // Neither this case nor the unknown-key case is cached, so they are evaluated again on
        // every call.
        if (TextUtils.isEmpty(className)) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        // Created before the try block so that the catch branches can cache it.
        SdkConfig2 result = new SdkConfig2();

        try {
            // 通过反射读取SDK的BuildConfig类中的两个静态字段
            Class clazz = null;
            clazz = Class.forName(className);

            Field code = null;
            // getDeclaredField finds only fields declared on this class, not inherited ones.
            code = clazz.getDeclaredField(codeFieldName);
            Field name = null;
            name = clazz.getDeclaredField(nameFieldName);

            code.setAccessible(true);
            name.setAccessible(true);


            // Passing null works only for static fields; an instance field throws
            // NullPointerException, which the Exception branch handles.
            Object codeObj = code.get(null);
            Object nameObj = name.get(null);

            // If either cast fails, the Exception branch overwrites versionCode. For example, an
            // int code with a non-String name ends with versionCode Integer.MAX_VALUE and
            // className null.
            result.versionCode = (int) codeObj;
            result.className = (String) nameObj;


        } catch (Exception e) {
            // Integer.MAX_VALUE marks a failed read. For example, a ClassNotFoundException leaves
            // className null and caches this result.
            result.versionCode = Integer.MAX_VALUE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();

            configCache.put(key, result);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        } catch (Throwable t) {
            configCache.put(key, result);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw t;
        }

        configCache.put(key, result);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Mutable result holder; the getters return the public fields unchanged.
     */
    public static final class SdkConfig2 {
        public int versionCode;
        public String className;

        public int getVersionCode() {
            int result = this.versionCode;

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return result;
        }

        public String getClassName() {
            String result = this.className;

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return result;
        }
    }
}
