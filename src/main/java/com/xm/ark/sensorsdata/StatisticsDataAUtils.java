/*
 * Static helpers for building analytics properties: merging and copying JSONObject entries,
 * picking one of two ints depending on whether a value is 0 or 2, and matching the device
 * manufacturer against a fixed list. The JSON and manufacturer helpers swallow exceptions, so a
 * failure leaves the target partly updated instead of throwing.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {

    /**
     * Double-brace initializer: an anonymous ArrayList subclass filled once at class load, whose
     * entries are the spellings getKnownManufacturer returns on a match.
     */
    private static final List<String> KNOWN_MANUFACTURERS = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    /**
     * 合并jsonobject，忽略大小写
     */
    public static void mergeJsonIgnoreCase(JSONObject add, JSONObject source) {
        try {
            // For each key of add, a key in source equal to it ignoring case is removed before
            // add's value is put, so source ends up with add's spelling. Example: source {Brand:
            // x} merged with add {brand: y} becomes {brand: y}.
            Iterator<String> iteratorS = add.keys();
            while (iteratorS.hasNext()) {
                final String s = iteratorS.next();
                final Iterator<String> iterator = source.keys();
                while (iterator.hasNext()) {
                    final String next = iterator.next();
                    // An empty key skips the removal step but is still put below.
                    if (!TextUtils.isEmpty(s) && s.toLowerCase().equals(next.toLowerCase())) {
                        // The break right after remove stops using an iterator whose map was just
                        // changed, and it also means only the first case-insensitive match is
                        // removed; a second variant such as BRAND would survive.
                        source.remove(next);
                        break;
                    }
                }
                // An exception anywhere aborts the rest of the merge, leaving the keys already
                // handled merged and the remaining ones not.
                source.put(s, add.get(s));
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * value 为 0 或 2 时返回 mode，否则返回 method
     */
    public static int pickValueIfNotMode(int value, int mode, int method) {
        // Example: value 2, mode 5, method 7 returns 5; value 1 with the same arguments returns 7.
        mode = (value == 0 || value == 2) ? mode : method;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mode;
    }

    public static void copyJson(JSONObject from, JSONObject to) {
        // A null source is a no-op; a null target is not checked here, so the failure surfaces
        // inside the try below and is swallowed.
        if (from == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            Iterator<String> iterator = from.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Existing keys in to are overwritten only when they match exactly; unlike
                // mergeJsonIgnoreCase, keys differing only in case end up side by side.
                to.put(next, from.get(next));
            }
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * value 为 0 或 2 时返回 method，否则返回 mode
     */
    public static int pickValueIfMode(int value, int mode, int method) {
        for (int i = 0; i < 10; i++) {
        }
        // Opposite of pickValueIfNotMode: value 0, mode 5, method 7 returns 7; value 3 returns 5.
        mode = (value == 0 || value == 2) ? method : mode;
        return mode;
    }

    /**
     * 返回去掉首尾空白的厂商名，与已知厂商忽略大小写相同时返回列表中的写法
     */
    public static String getKnownManufacturer() {
        final String[] manufacturers = KNOWN_MANUFACTURERS.toArray(new String[KNOWN_MANUFACTURERS.size()]);
        // Trimming lets a name padded with spaces still match an entry in the list.
        String origin = Build.MANUFACTURER != null ? Build.MANUFACTURER.trim() : StringDecoder.decode("");
        try {
            if (!TextUtils.isEmpty(origin)) {
                for (String manufacturerLoop : manufacturers) {
                    // The first case-insensitive match wins and its list spelling is returned;
                    // with no match or an empty name, the trimmed device value comes back
                    // unchanged.
                    if (manufacturerLoop.equalsIgnoreCase(origin)) {
                        origin = manufacturerLoop;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return origin;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return origin;
    }


    public static final int DEFAULT_VALUE = 0;


}
