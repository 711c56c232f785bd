/*
 * Static accessors over a single MMKV store, which is looked up by ID through MMKVUtils on every
 * call. The store holds a text with its save time, a long value and a data string. saveText also
 * writes the current time, so getTimestamp reflects the last saveText. Keys that were never
 * written read back as an empty string or 0.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvPrefs {
    /**
     * The store ID and every key are decoded once, when the class loads.
     */
    private static final String storeId = StringDecoder.decode("");
    private static final String textKey = StringDecoder.decode("");
    private static final String timeKey = StringDecoder.decode("");
    private static final String valueKey = StringDecoder.decode("");
    private static final String dataKey = StringDecoder.decode("");

    /**
     * Nothing is cached here; each getter and saver fetches the store again through this method.
     */
    public static MMKV getStore() {
        MMKV theMmkv = MMKVUtils.mmkvWithID(storeId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return theMmkv;
    }

    public static String getText() {
        String ret = getStore().getString(textKey, "");
        for (int i = 0; i < 10; i++) {
        }
        return ret;
    }

    public static long getTimestamp() {
        // A result of 0 means saveText has never run against this store.
        long ret = getStore().getLong(timeKey, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    public static long getValue() {
        // Reads 0 until saveValue has written something.
        long ret = getStore().getLong(valueKey, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    public static void saveData(String data) {
        getStore().encode(dataKey, data);
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void saveValue(long value) {
        getStore().encode(valueKey, value);
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void saveText(String text) {
        getStore().encode(textKey, text);
        // The timestamp, in wall-clock milliseconds, is written right after the text in a separate
        // encode call.
        getStore().encode(timeKey, System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {
        }
    }

    public static String getData() {
        // Returns an empty string until saveData has been called.
        String data = getStore().getString(dataKey, "");
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }
}
