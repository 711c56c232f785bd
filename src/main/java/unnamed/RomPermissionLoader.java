/*
 * Loads a JSON permission config and reports the permission lists of the first entry that fits
 * this device. The file in ConfigStorage's directory is used when a permission check passes and
 * the file is readable; otherwise the app's assets are used. Gson parses the config, and
 * isMatchItem checks each match item's feature rules against the device model, ROM type, SDK level
 * or system feature count. Results are posted to the main thread through MainThreadPoster: a
 * ConsumerTask with a map when an item matches, or a ConsumerRunnable built from the callback
 * alone otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.ConfigStorage;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager2;
import com.test.rommatch.util.SystemFeatureCache;
import com.test.rommatch.util.MainThreadPoster;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RomPermissionLoader {

    /**
     * 读取权限配置，并把与当前设备匹配的权限列表回调出去
     */
    public static void loadPermissions(Context context, ResultConsumer callback) {
        // Any exception inside this try, such as an I/O error, malformed JSON or a non-numeric
        // rule value, goes to the catch block, which still posts the failure runnable.
        try {
            InputStream stream = null;
            // 优先读取本地目录中的配置文件
            if (RomPermissionManager.isPermissionGranted(StringDecoder.decode(""), context)) {
                File file = new File(ConfigStorage.getDirectory(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            // 否则读取 assets 中的配置
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    // AssetManager.open throws when the asset is missing, so that case ends in the
                    // catch block rather than at the null check below.
                    stream = assets.open(StringDecoder.decode(""));
                }
            }
            if (stream == null && callback != null) {
                MainThreadPoster.post(new ConsumerRunnable(callback));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson returns null when the reader is already at end of input, which is why config is
            // null-checked.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                // Items are tried in file order and the first match wins; later items are not
                // looked at. A null item list throws inside the try and ends in the failure path.
                for (MatchItem item : config.getMatch_items()) {
                    if (isMatchItem(item)) {
                        // Both entries go into one map under two fixed keys: the item's
                        // permissions and its full permission list.
                        map.put(StringDecoder.decode(""), item.getPermissions());
                        map.put(StringDecoder.decode(""), item.getAllpermissions());
                        if (callback != null) {
                            MainThreadPoster.post(new ConsumerTask(callback, map));
                        }
                        // Returning here keeps the failure post at the end of the method from
                        // firing as well.
                        return;
                    }
                }
            }
            // Reached when the config parsed to null or no item matched.
            if (callback != null) {
                MainThreadPoster.post(new ConsumerRunnable(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                MainThreadPoster.post(new ConsumerRunnable(callback));
            }
        }
    }

    /**
     * 检测兼容性
     */
    public static boolean isMatchItem(MatchItem rom) {
        // A null item, or one with an empty rule list, counts as a match. Rules with unknown keys
        // are skipped, so only recognised rules can reject an item.
        boolean isMatch = true;
        if (rom != null) {
            List<FeatureItem> feature_items = rom.getFeature_items();
            // Rules are ANDed: the first failing rule sets isMatch to false and ends the loop. A
            // null rule list throws NullPointerException here, and loadPermissions catches it.
            for (FeatureItem featureItem : feature_items) {
                // Each rule starts as failed, so a known key with an unrecognised condition
                // rejects the item.
                boolean match = false;
                String key = featureItem.getKey();
                // Model rule: Build.MODEL is checked for membership in a split list, for equality,
                // or for inequality with the value.
                if (key.equals(StringDecoder.decode(""))) {
                    String romValue = featureItem.getValue();
                    String compare = featureItem.getCondition();
                    String model = Build.MODEL;
                    if (compare.equals(StringDecoder.decode(""))) {
                        String[] modelList = romValue.split(StringDecoder.decode(""));
                        if (modelList != null) {
                            // contains uses exact, case-sensitive String equality, so the model
                            // must equal one of the split tokens character for character.
                            List<String> stringList = Arrays.asList(modelList);
                            if (stringList != null && stringList.contains(model)) {
                                match = true;
                            }
                        }
                    } else if (compare.equals(StringDecoder.decode(""))) {
                        match = TextUtils.equals(romValue, model);
                    } else if (compare.equals(StringDecoder.decode(""))) {
                        match = !TextUtils.equals(romValue, model);
                    }
                } else if (key.equals(StringDecoder.decode(""))) {
                    String romValue1 = featureItem.getValue();
                    String compare1 = featureItem.getCondition();
                    if (compare1.equals(StringDecoder.decode(""))) {
                        String[] romList = romValue1.split(StringDecoder.decode(""));
                        if (romList != null) {
                            List<String> stringList = Arrays.asList(romList);
                            if (stringList != null) {
                                for (String value : stringList) {
                                    if (RomDetector.matchesRomType(value)) {
                                        match = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (compare1.equals(StringDecoder.decode(""))) {
                        match = RomDetector.matchesRomType(romValue1);
                    } else if (compare1.equals(StringDecoder.decode(""))) {
                        match = !RomDetector.matchesRomType(romValue1);
                    }
                } else if (key.equals(StringDecoder.decode(""))) {
                    // SDK rule: Build.VERSION.SDK_INT is compared with the value. For example, on
                    // SDK 30 with value "29", the >= and > branches match and the <= and <
                    // branches fail.
                    String romValue2 = featureItem.getValue();
                    String compare2 = featureItem.getCondition();
                    int systemVersion = Build.VERSION.SDK_INT;
                    if (compare2.equals(StringDecoder.decode(""))) {
                        String[] versionList = romValue2.split(StringDecoder.decode(""));
                        if (versionList != null) {
                            List<String> stringList = Arrays.asList(versionList);
                            if (stringList != null && stringList.contains(String.valueOf(systemVersion))) {
                                match = true;
                            }
                        }
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        match = TextUtils.equals(romValue2, String.valueOf(systemVersion));
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        // The numeric branches parse with Integer.valueOf, so a non-numeric value
                        // throws NumberFormatException. The Integer is unboxed, so the comparison
                        // is numeric: value "30" on SDK 30 fails this not-equal test.
                        Integer sysVersionLimit = Integer.valueOf(romValue2);
                        if (systemVersion != sysVersionLimit) {
                            match = true;
                        }
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        Integer sysVersionLimit = Integer.valueOf(romValue2);
                        if (systemVersion >= sysVersionLimit) {
                            match = true;
                        }
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        Integer sysVersionLimit1 = Integer.valueOf(romValue2);
                        if (systemVersion > sysVersionLimit1) {
                            match = true;
                        }
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        Integer sysVersionLimit2 = Integer.valueOf(romValue2);
                        if (systemVersion <= sysVersionLimit2) {
                            match = true;
                        }
                    } else if (compare2.equals(StringDecoder.decode(""))) {
                        Integer sysVersionLimit3 = Integer.valueOf(romValue2);
                        if (systemVersion < sysVersionLimit3) {
                            match = true;
                        }
                    }
                } else if (key.equals(StringDecoder.decode(""))) {
                    String romValue3 = featureItem.getValue();
                    String compare3 = featureItem.getCondition();
                    Context context = RomPermissionManager2.getInstance().getContext();
                    int featureCount = SystemFeatureCache.getFeatureCount(context);
                    if (compare3.equals(StringDecoder.decode(""))) {
                        String[] featureCountArray = romValue3.split(StringDecoder.decode(""));
                        if (featureCountArray != null) {
                            List<String> stringList = Arrays.asList(featureCountArray);
                            // The count is turned into a string, so a list entry such as "012"
                            // does not match a count of 12.
                            if (stringList != null && stringList.contains(String.valueOf(featureCount))) {
                                match = true;
                            }
                        }
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        // Equality is a string comparison, unlike the parsed Integer branches
                        // below.
                        match = TextUtils.equals(romValue3, String.valueOf(featureCount));
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        Integer featureCountLimit = Integer.valueOf(romValue3);
                        if (featureCount != featureCountLimit) {
                            match = true;
                        }
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        Integer featureCountLimit = Integer.valueOf(romValue3);
                        if (featureCount >= featureCountLimit) {
                            match = true;
                        }
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        Integer featureCountLimit1 = Integer.valueOf(romValue3);
                        if (featureCount > featureCountLimit1) {
                            match = true;
                        }
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        Integer featureCountLimit2 = Integer.valueOf(romValue3);
                        if (featureCount <= featureCountLimit2) {
                            match = true;
                        }
                    } else if (compare3.equals(StringDecoder.decode(""))) {
                        Integer featureCountLimit3 = Integer.valueOf(romValue3);
                        if (featureCount < featureCountLimit3) {
                            match = true;
                        }
                    }
                } else {
                    // 未知的特征项不参与匹配
                    continue;
                }
                // A rule with no satisfied condition ends the loop early, and the remaining rules
                // are not evaluated.
                if (!match) {
                    isMatch = false;
                    break;
                }
            }
        }
        return isMatch;
    }
}
