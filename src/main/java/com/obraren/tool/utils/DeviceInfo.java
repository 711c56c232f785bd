/*
 * Gathers device details for the rest of the app: OS version, IMEI, model, WebView user agent and
 * a numeric ROM type. The IMEI and the user agent are kept in static caches after the first
 * successful lookup. getRomType sorts the device by checking groups of system property keys. On
 * API 26 and newer it reads them through a reflective property getter, and on older levels from a
 * properties file under the system root directory. The first group with a key present decides the
 * type, and 1 is the fallback.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {

    /**
     * Key groups for getRomType, one group per result code (two, three, five, six). The type-five
     * group also has a version key, which counts only when its value contains
     * typeFiveVersionMarker.
     */
    private static final String typeTwoFirstKey = StringDecoder.decode("");
    private static final String typeTwoSecondKey = StringDecoder.decode("");
    private static final String typeTwoThirdKey = StringDecoder.decode("");
    private static final String typeFiveVersionKey = StringDecoder.decode("");
    private static final String typeFiveVersionMarker = StringDecoder.decode("");
    private static final String typeFiveFirstKey = StringDecoder.decode("");
    private static final String typeFiveSecondKey = StringDecoder.decode("");
    private static final String typeFiveThirdKey = StringDecoder.decode("");
    private static final String typeThreeFirstKey = StringDecoder.decode("");
    private static final String typeThreeSecondKey = StringDecoder.decode("");
    private static final String typeThreeThirdKey = StringDecoder.decode("");
    private static final String typeSixFirstKey = StringDecoder.decode("");
    private static final String typeSixSecondKey = StringDecoder.decode("");
    private static final String typeSixThirdKey = StringDecoder.decode("");

    /**
     * An empty or null value is never treated as cached, so a failed or refused lookup is tried
     * again on the next call.
     */
    private static String imeiCache = "";
    /**
     * Null until a WebView has reported a user agent on the main thread; getUserAgent returns null
     * before that.
     */
    private static String userAgentCache;

    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        // When AndroidUtils reports a match, the version string comes from AndroidUtils instead of
        // Build.VERSION.RELEASE.
        if (AndroidUtils.matchesReflectedValue()) {
            return AndroidUtils.extractMethodName();
        }
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前设备的IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }

        // On API 29 and above this returns an empty string without touching TelephonyManager, and
        // nothing is cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        // Without the granted permission the result is empty and is not cached, so a call made
        // after the permission is granted tries again.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // API 26 and above use getImei; older levels fall back to getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imeiCache = telephonyManager.getImei();
        } else {
            imeiCache = telephonyManager.getDeviceId();
        }

        return imeiCache;
    }

    /**
     * 获取当前设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 反射获取系统属性，获取失败时返回 defaultVal 的值
     */
    private static String getSystemProperty(String key, String defaultVal) {
        try {
            // Looks up a class and a method taking two strings by name, then invokes the method
            // with key and defaultVal. Any exception, such as a missing class or method, returns
            // defaultVal instead.
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            return (String) method.invoke(clz, key, defaultVal);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static String getUserAgent(Context context){
        // A WebView is built only on the main thread. On any other thread, or if creating it
        // throws, the cached value is returned unchanged, and that value may be null.
        if (TextUtils.isEmpty(userAgentCache) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                userAgentCache = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userAgentCache;
    }

    /**
     *  获取手机 rom 类型
     */
    public static int getRomType() {
        int romType = 1;
        // The two branches check the groups in different orders: three before two here, but two,
        // five, then three in the file branch. A device matching several groups can therefore get
        // a different code depending on API level.
        if (Build.VERSION.SDK_INT > 25) {
            // A key counts as present only when the lookup returns a non-empty string, because ""
            // is both the default and the failure value.
            if (!TextUtils.isEmpty(getSystemProperty(typeThreeFirstKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeThreeSecondKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeThreeThirdKey, ""))) {
                romType = 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(typeTwoFirstKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeTwoSecondKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeTwoThirdKey, ""))) {
                romType = 2;
            } else if (!TextUtils.isEmpty(getSystemProperty(typeFiveVersionKey, ""))
                    && getSystemProperty(typeFiveVersionKey, "").contains(typeFiveVersionMarker)
                    || !TextUtils.isEmpty(getSystemProperty(typeFiveFirstKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeFiveSecondKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeFiveThirdKey, ""))) {
                // Chosen when the version key is non-empty and contains the marker (&& binds
                // before ||), or when any of the other three type-five keys is non-empty.
                romType = 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(typeSixFirstKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeSixSecondKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(typeSixThirdKey, ""))) {
                romType = 6;
            } else {
                romType = 1;
            }
        } else {
            // Declared outside the try so that finally can close the stream and clear the
            // properties, whether loading succeeds or throws.
            Properties prop = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                prop = new Properties();
                prop.load(fis);
                // Here presence means getProperty returned non-null, so a key with an empty value
                // still counts, unlike in the reflective branch.
                if (prop.getProperty(typeTwoFirstKey) != null
                        || prop.getProperty(typeTwoSecondKey) != null
                        || prop.getProperty(typeTwoThirdKey) != null) {
                    romType = 2;
                } else if (prop.getProperty(typeFiveVersionKey) != null
                        && prop.getProperty(typeFiveVersionKey).contains(typeFiveVersionMarker)
                        || prop.getProperty(typeFiveFirstKey) != null
                        || prop.getProperty(typeFiveSecondKey) != null
                        || prop.getProperty(typeFiveThirdKey) != null) {
                    romType = 5;
                } else if (prop.getProperty(typeThreeFirstKey) != null
                        || prop.getProperty(typeThreeSecondKey) != null
                        || prop.getProperty(typeThreeThirdKey) != null) {
                    romType = 3;
                } else if (prop
                        .getProperty(typeSixFirstKey) != null
                        || prop.getProperty(typeSixSecondKey) != null
                        || prop.getProperty(typeSixThirdKey) != null) {
                    romType = 6;
                } else {
                    romType = 1;
                }
            } catch (Exception e) {
                // On any read or parse failure the exception is printed and romType keeps its
                // initial value of 1.
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                    if (prop != null)
                        prop.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return romType;
    }
}
