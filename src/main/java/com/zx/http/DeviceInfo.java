/*
 * Gathers device and app facts for the rest of the SDK. Many values come from native methods,
 * while the Java methods read Build fields, the package manager, connectivity state and system
 * properties. The package manager and each system property are kept in static fields after the
 * first read, so later calls reuse them. Several Java readers catch failures and return a default
 * (the caller's fallback, an empty string or null) instead of throwing.
 */
package com.zx.http;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class DeviceInfo {
    public static DeviceHelper deviceHelper;

    public static PackageManager packageManager;

    @TargetApi(Build.VERSION_CODES.O)
    @Java2C.Method2C
    public static native String a();

    @Java2C.Method2C
    public static native DeviceHelper d(Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();


    @Java2C.Method2C
    public static native String a(Context context);

    @Java2C.Method2C
    public static native String a(String androidId);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    private static native boolean f(Context context);

    @Java2C.Method2C
    public static native PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(Context context);

    /**
     * hasPermission 验证是否拥有权限
     * @param permission 需要验证 权限字符串
     * @param defaultVal 默认返回值
     */
    public static boolean hasPermission(Context context, String permission, boolean defaultVal) {
        // Starts at the caller's default, so a failure in the lookup, such as a null context,
        // returns defaultVal rather than throwing.
        boolean b = defaultVal;
        try {
            PackageManager pm = getPackageManager(context);
            b = pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            try {
                // A failure while logging is caught and printed as well, so the error path does
                // not propagate it.
                Logger3.Holder.instance.logger.log(4, null, null, e);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return b;
    }

    /**
     *  取出 PackageManager 实例
     */
    public static PackageManager getPackageManager(Context context) {
        // The first context passed fills the static field, and later calls return that same
        // manager whatever context they pass.
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    /**
     * 设备的品牌名称
     */
    public static String getDeviceBrand() {
        try {
            String brand = Build.BRAND;
            // Falls back to the manufacturer when the brand is empty or equals the decoded marker
            // string.
            if (TextUtils.isEmpty(brand) || brand.equals(StringDecoder.decode(""))) {
                brand = Build.MANUFACTURER;
            }
            return brand;
        } catch (Throwable e) {
            Logger3.logThrowable(e);
        }
        // Reached only when reading the Build fields throws.
        return "";
    }

    @Java2C.Method2C
    public static native String g();

    /**
     * Values of system properties by name, filled by getSystemProperty.
     */
    public static HashMap<String, String> propertyCache = new HashMap<>();

    public static String getCpuAbi() {
        String arm64 = "";
        String[] cpuAbis = Build.SUPPORTED_ABIS;
        // Combines every supported ABI in array order, each pass joining the running text with the
        // next entry; with no entries the result stays an empty string. Failures here are not
        // caught.
        if (cpuAbis != null && cpuAbis.length > 0) {
            for (String abi : cpuAbis) {
                arm64 = ErrorMessageBuilder.appendAndBuild("", ErrorMessageBuilder.concatBuilder(arm64, abi));
            }
        }
        return arm64;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context, boolean fallback) {
        try {
            // A null manager or any other failure lands in the catch, so the caller's fallback is
            // used only when an exception occurs.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Throwable e) {
            return fallback;
        }
        // No active network, or one that reports itself unavailable, gives false rather than the
        // fallback.
        return false;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(getPackageManager(context)));
    }

    /** Whether this install is an update of an earlier one. */
    public static boolean isUpgrading() {
        PackageInfo info = PackageInfoHelper.getPackageInfo(SdkConfig2.packageName, 0);
        // Equal first-install and last-update times mean the app has never been updated; missing
        // package info gives false.
        return info != null && info.firstInstallTime != info.lastUpdateTime;
    }

    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            // Text that does not parse as a JSON object gives null rather than an exception.
            return null;
        }
    }

    /** A system property, read once through {@code android.os.SystemProperties} and cached. */
    public static String getSystemProperty(String name) {
        // A stored empty string counts as cached, so a failed lookup is not retried; only a null
        // returned by the lookup itself leads to another lookup on the next call.
        String value = propertyCache.get(name);
        if (value == null) {
            try {
                // Reflection reaches the platform's SystemProperties.get(String), a static method,
                // so the receiver passed to invoke is null.
                value = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            } catch (Throwable e) {
                Logger3.logThrowable(e);
                value = "";
            }
            propertyCache.put(name, value);
        }
        return value;
    }

    /**
     * A key mapped to null returns null; only a missing key gives the empty string.
     */
    public static String getOrEmpty(HashMap<String, String> map, String key) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return "";
        }
    }
}
