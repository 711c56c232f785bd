/*
 * Gathers device, network, app and locale facts from a Context, mostly as strings. Several lookups
 * are kept in static fields (IMEI, MAC, Android ID, install time, location, tablet flag, user
 * agents), so a successful first result is reused for the rest of the process and is never
 * refreshed; nothing synchronizes these fields across threads. The Android ID and IMEI reads
 * consult the IModuleSceneAdService obtained from ModuleService, whose flags can suppress them,
 * and userA and singularUserA build a bucketing decision on top of an Android ID. Most methods
 * swallow failures and fall back to an empty string, zero, false or null instead of throwing.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.ErrorMessageBuilder;

public class Machine {
    /**
     * Shared cache for getAndroidId and getDeviceAndroidId; null means "not read yet", while an
     * empty string stored by getDeviceAndroidId is returned as a cached value.
     */
    private static String sAndroidId;
    /**
     * First install time cached by getInstallTime; 0 means not read or the lookup failed, so the
     * next call tries again.
     */
    private static long sfirstInstallTime;
    /**
     * Both user agent fields stay null until the worker task started by initUserAgent has run.
     */
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;
    /**
     * Set as soon as initUserAgent schedules the load, not when the load finishes, so it blocks
     * any second scheduling.
     */
    private static boolean sHasGetUA;
    private static boolean sIsTablet;
    /**
     * Marks sIsTablet as computed, since false in sIsTablet alone cannot tell "not a tablet" from
     * "not checked".
     */
    private static boolean sCheckTablet;
    /**
     * Holds longitude at index 0 and latitude at index 1; null until getLocation finds a fix.
     */
    private static double[] sLocation;
    /**
     * Assigned true in the static block without looking at the running SDK level.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT;
    /**
     * Null means not computed; any non-null value, including an empty string, is returned as is by
     * getIMEI.
     */
    private static String sImei = null;
    /**
     * Only non-null MAC results are stored, so a null result makes getMac look again next time.
     */
    private static String sMac = null;

    static {
        IS_SDK_ABOVE_KITKAT = true;
    }


    /**
     * Maps the active network to one of several labels from StringDecoder: one for Wi-Fi, one for
     * the GPRS/EDGE subtypes, one for the group of thirteen subtypes from UMTS to IDEN, one for
     * LTE, one for other mobile subtypes and one for any other network type. Any exception,
     * including a missing ConnectivityManager, is swallowed and leaves the empty string.
     */
    public static String buildNetworkState(Context context) {
        String hasNetwork = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the result is the empty string rather than one of the labels.
            if (mNetworkInfo == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return "";
            }
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                hasNetwork = StringDecoder.decode("");
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (mNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE: {
                        hasNetwork = StringDecoder.decode("");
                        break;

                    }
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_IDEN: {
                        hasNetwork = StringDecoder.decode("");
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        hasNetwork = StringDecoder.decode("");
                        break;
                    }
                    // Mobile subtypes not listed above, such as NETWORK_TYPE_NR or an unknown
                    // subtype, all share this default label.
                    default: {
                        hasNetwork = StringDecoder.decode("");
                    }
                }
            } else {
                // Non-Wi-Fi, non-mobile types (for example Ethernet or Bluetooth tethering) all
                // share this label.
                hasNetwork = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasNetwork;
    }

    /**
     * Reads versionName of the calling app's own package; on a lookup failure the stack trace is
     * printed and the empty string is returned.
     */
    public static String buildVersion(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    /**
     * Reads the int versionCode of the calling app's own package, returning 0 if the package
     * lookup fails.
     */
    public static int buildVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionCode;
    }

    /**
     * Returns the cached value when one exists, otherwise reads the device ID through
     * TelephonyManager when the rules below allow it.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sImei;
        }
        String imei = null;
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);


        // On API 29 and later the result is always the empty string, and because it is non-null it
        // is cached and returned directly on later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            imei = "";
        } else {
            // Reading needs both that the service is not in its pre-init-only mode and that the
            // permission named by the StringDecoder value is granted; otherwise imei stays null.
            if (!moduleSceneAdService.isOnlyPreInit()
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // getImei is available from API 26; earlier versions fall back to getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }

                if (imei == null) {
                    sImei = "";
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        // Stores whatever was found; when it is null the cache remains unset and the next call
        // repeats the whole lookup.
        sImei = imei;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imei;
    }


    /**
     * Chooses the MAC source by SDK level: below API 23 it asks WifiInfo, on API 23 it runs a
     * shell command, and from API 24 on it reads the network interfaces directly.
     */
    public static String getMac(Context context) {

        if (sMac != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sMac;
        }

        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }

        // getMacFromHardware returns an empty string rather than null on failure, so on API 24 and
        // later even an empty result is cached.
        if (mac != null) {
            sMac = mac;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mac;
    }

    public static String getAndroidId(Context context) {

        boolean disableAndroidId = false;

        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService != null && moduleSceneAdService.isDebug()) {
            // In debug mode the ID comes from AndroidIdUtils, keyed by the product ID, and is
            // returned without touching sAndroidId; an empty value falls through to the normal
            // path.
            String androidId = com.xm.ark.base.utils.device.AndroidIdUtils.getAndroidId(context, moduleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return androidId;
            }
        }

        if (sAndroidId != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sAndroidId;
        }

        // This flag is read only after the cache check, so an ID cached earlier is still returned
        // after disabling is turned on.
        disableAndroidId = moduleSceneAdService.isDisableAndroidId();

        // A disabled ID returns the empty string without caching, so the flag is checked again on
        // every call.
        if (disableAndroidId) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }

        // getDeviceAndroidId may itself write sAndroidId; here only a non-empty value is written
        // back.
        String deviceId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            sAndroidId = deviceId;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceId;
    }

    /**
     * Reads the Android ID from Settings.Secure using a key from StringDecoder, honouring the same
     * cache and disable flag as getAndroidId.
     */
    public static String getDeviceAndroidId(Context context) {

        if (sAndroidId != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sAndroidId;
        }


        boolean disableAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
        // When disabled the empty string is returned and nothing is cached.
        if (disableAndroidId) {
            for (int i = 0; i < 10; i++) {
            }
            return "";
        }


        String result = null;
        // A null context yields null and leaves the cache unset; otherwise the raw setting, even
        // an empty string, becomes the cached value.
        if (context != null) {
            String string = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));

            result = string;
            sAndroidId = result;

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * Runs a shell command and returns the first line it prints, trimmed; no output or an
     * IOException gives null.
     */
    private static String getMacAddress() {
        String line = "";
        String macAddress = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));

            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(inputStreamReader);
            // The loop ends after reading the first line or at end of stream, so an empty first
            // line yields an empty string, not null.
            for (; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return macAddress;
    }


    /**
     * Reads the MAC from the current Wi-Fi connection; a null context gives the empty string,
     * while a missing WifiInfo gives null.
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return mac;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            // A failing getConnectionInfo leaves info null, which takes the null return below.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps the upper-casing independent of the device's default locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mac;
    }

    /**
     * Scans the network interfaces for one whose name matches a StringDecoder value ignoring case
     * and formats its hardware address byte by byte.
     */
    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // There is no hasMoreElements check, so when no interface matches, nextElement
                // eventually throws at the end of the enumeration and the catch turns that into an
                // empty result.
                NetworkInterface nif = all.nextElement();
                if (nif == null) {
                    break;
                }
                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface that has no hardware address gives the empty string at once;
                    // the remaining interfaces are not tried.
                    if (macBytes == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(StringDecoder.decode(""), b));
                    }
                    if (!TextUtils.isEmpty(res1)) {
                        // Removes the last character appended; skipped when nothing was appended,
                        // such as for a zero-length address.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String result = res1.toString();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return result;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }

    /**
     * True only when a context is given, the active network exists, is connected and is of
     * TYPE_WIFI; every other case, including exceptions, gives false.
     */
    public static boolean isWifiEnable(Context context) {
        boolean wifiEnable = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (manager != null) {
                    NetworkInfo netInfo = manager.getActiveNetworkInfo();
                    wifiEnable = (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return wifiEnable;
    }

    /**
     * Whether the active network is connected.
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkOK(Context context) {
        // Any connected network type counts; a null context, a missing ConnectivityManager or an
        // exception all give false.
        boolean wifiEnable = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (manager != null) {
                    NetworkInfo netInfo = manager.getActiveNetworkInfo();
                    wifiEnable = (netInfo != null && netInfo.isConnected());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 10; i++) {
        }
        return wifiEnable;
    }


    /**
     * Starts from a default string from StringDecoder and replaces it with getSimOperator, the
     * operator code of the SIM; a null context or any Throwable keeps the default.
     */
    public static String getCnUser(Context context) {
        String user = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                user = tm.getSimOperator();
            }
        } catch (Throwable e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return user;
    }

    /**
     * Get screen width
     */
    public static int getDisplayWidth(Context context) {
        // Reads the default display's metrics on every call without caching; a null context
        // throws.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManger = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManger.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return width;
    }

    /**
     * Get screen height
     */
    public static int getDisplayHeight(Context context) {
        // Same lookup as getDisplayWidth, returning heightPixels instead.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManger = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManger.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return height;
    }

    /**
     * Get screen size as width and height joined by a separator
     *
     * @param context
     * @return
     */
    public static String getDisplay(Context context) {
        // Builds width, a separator from StringDecoder and height in that order; for 1080 by 2340
        // pixels the text starts with "1080" and ends with "2340".
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManger = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManger.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String display = ErrorMessageBuilder.newBuilder(width).append(StringDecoder.decode("")).append(height).toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return display;
    }


    public static String getIMSI(Context context) {
        // With the permission granted the subscriber ID is returned as TelephonyManager reports
        // it, possibly null; without it, a default string from StringDecoder is returned.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String IMSI = telephonyManager.getSubscriberId();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return IMSI;
        }
        String defaultImsi = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defaultImsi;
    }

    public static long getInstallTime(Context context) {
        // Only a positive value counts as cached, so a failed lookup that stored 0 is retried.
        if (sfirstInstallTime > 0) {
            for (int i = 0; i < 10; i++) {
            }
            return sfirstInstallTime;
        }

        long firstInstallTime = 0;

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = firstInstallTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return firstInstallTime;
    }

    /**
     * Returns the cached coordinates, or picks the most accurate last known fix among the enabled
     * providers; no cached fix and no new one yields null.
     */
    public static double[] getLocation(Context context) {
        if (null != sLocation) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sLocation;
        }

        // From API 23 at least one of the two permissions named by the StringDecoder values must
        // be granted; holding either is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
        }

        // Both checked providers being disabled returns null without reading any last known
        // location.
        if (!isLocationServiceOpen(context)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location location = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (null == lastKnownLocation) {
                continue;
            }

            if (null != location) {
                // getAccuracy is a radius in metres, so the smaller value wins: a 20 m fix
                // replaces a 150 m one, and on a tie the provider seen first stays.
                if (lastKnownLocation.getAccuracy() < location.getAccuracy()) {
                    location = lastKnownLocation;
                }
            } else {
                location = lastKnownLocation;
            }
        }

        if (null != location) {
            // The same array instance is cached and handed to every later caller, so changing its
            // contents changes what they all see.
            sLocation = new double[2];
            sLocation[0] = location.getLongitude();
            sLocation[1] = location.getLatitude();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sLocation;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * True when either of the two providers named by StringDecoder values is enabled.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager gpsManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean isGpsProvider = gpsManager.isProviderEnabled(StringDecoder.decode(""));
        boolean isNetworkProvider = gpsManager.isProviderEnabled(StringDecoder.decode(""));
        boolean open = isGpsProvider || isNetworkProvider;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return open;
    }


    /**
     * Returns null until the worker task of initUserAgent has set the value.
     */
    public static String getUserAgentHttp() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sUserAgentHttp;
    }

    /**
     * Returns null until the worker task of initUserAgent has set the value.
     */
    public static String getUserAgentWeb() {
        for (int i = 0; i < 10; i++) {
        }
        return sUserAgentWeb;
    }

    /**
     * Load the HTTP and WebView user agents on a worker thread.
     *
     * @param context
     */
    public static void initUserAgent(final Context context) {
        // After one scheduling, later calls return at once even if the worker has not finished or
        // has failed.
        if (sHasGetUA) {
            return;
        }
        // If either agent is already set, nothing is scheduled and sHasGetUA stays false.
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The HTTP agent is read first, so if the WebView call throws,
                        // sUserAgentHttp can be set while sUserAgentWeb stays null, and no retry
                        // follows.
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            sHasGetUA = true;
        }
    }

    /**
     * Get the number of CPU cores
     *
     * @return
     */
    public static int getNumberOfCPUCores() {
        int cores;
        // The count is what the runtime reports at this moment and is not cached.
        cores = Runtime.getRuntime().availableProcessors();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cores;
    }

    /**
     * Get the IPv4 address of the active network
     *
     * @param context
     * @return
     */
    public static String getIPAddress(Context context) {
        // The StringDecoder value is the fallback for a missing ConnectivityManager, no connected
        // network, other network types or a failed interface scan.
        String ipAddress = StringDecoder.decode("");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // On mobile networks the first non-loopback IPv4 address in enumeration order is
                // returned, from whichever interface lists it first.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                        while (enumeration.hasMoreElements()) {
                            NetworkInterface nif = enumeration.nextElement();
                            Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress inetAddress = inetAddresses.nextElement();
                                if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                    String hostAddress = inetAddress.getHostAddress();
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                    return hostAddress;
                                }
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // WifiInfo packs the IPv4 address into an int with the first octet in the
                        // lowest byte, which intIP2StringIP unpacks.
                        int ipAddressInt = wifiInfo.getIpAddress();
                        String wifiAddress = intIP2StringIP(ipAddressInt);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return wifiAddress;
                    }
                }
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return ipAddress;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ipAddress;
    }

    /**
     * Convert an integer IP address to its dotted string form
     *
     * @param ip
     * @return
     */
    private static String intIP2StringIP(int ip) {
        // Takes the lowest byte first; for 0x0101A8C0 the parts are 192, 168, 1 and 1, with a
        // suffix after each of the first three. Masking with 0xFF after each shift drops the sign
        // bits that >> copies in, so every part stays in 0 to 255.
        StringBuilder stringBuilder = new StringBuilder();
        ErrorMessageBuilder.appendWithSuffix(stringBuilder, ip & 0xFF, "");
        ErrorMessageBuilder.appendWithSuffix(stringBuilder, ip >> 8 & 0xFF, "");
        ErrorMessageBuilder.appendWithSuffix(stringBuilder, ip >> 16 & 0xFF, "");
        String result = stringBuilder.append(ip >> 24 & 0xFF).toString();
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }


    private static boolean isPad(Context context) {
        // Size bits of LARGE or XLARGE count as a pad; NORMAL and SMALL do not.
        boolean pad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pad;
    }

    /**
     * Computes isPad once and returns the stored answer afterwards, even if the configuration
     * later changes.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sIsTablet;
        } else {
            sCheckTablet = true;
            sIsTablet = isPad(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sIsTablet;
        }
    }

    /**
     * Returns false at once unless isHwPhone matches; otherwise reads a global setting named by a
     * StringDecoder value and is true only when it equals 1, with a missing setting giving false.
     */
    public static boolean isOpenHwShare(Context context) {
        if (!isHwPhone()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        try {
            int value = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }


    /**
     * Compares the trimmed manufacturer, ignoring case, against two StringDecoder values; a null
     * manufacturer is replaced by another StringDecoder value first.
     */
    public static boolean isHwPhone() {
        String trim;
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            trim = StringDecoder.decode("");
        } else {
            trim = manufacturer.trim();
        }

        boolean hwPhone = StringDecoder.decode("").equalsIgnoreCase(trim)
                || StringDecoder.decode("").equalsIgnoreCase(trim);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hwPhone;
    }

    /**
     * Get the system language and country
     *
     * @param context
     * @return
     */
    public static String language(Context context) {
        // Prefers the SIM country ISO combined with the locale's language, both lower-cased, such
        // as "en" and "us"; if the SIM gives nothing, the default locale's language and country
        // are used instead.
        Locale locale = Locale.getDefault();
        String lang = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                lang = tm.getSimCountryIso();
                if (lang != null && !lang.equals("")) {
                    lang = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), lang.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Any Throwable from TelephonyManager leaves lang null, which also lands here.
        if (lang == null || lang.equals("")) {
            lang = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (lang == null) {
            lang = StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return lang;
    }

    /**
     * Returns the SIM country ISO as given, or the default locale's country lower-cased when the
     * SIM gives null or empty.
     */
    public static String local(Context context) {
        String lang = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                lang = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (lang == null || lang.equals("")) {
            lang = Locale.getDefault().getCountry().toLowerCase();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return lang;
    }

    /**
     * Asks AppOpsManager for the mode of an op named by a StringDecoder value for this app's uid
     * and package; only MODE_ALLOWED gives true, so MODE_DEFAULT and MODE_IGNORED give false, as
     * does any exception.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);

            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }

    /**
     * @param context
     * @return boolean
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Reads a Settings.Secure int named by a StringDecoder value, defaulting to 0 when absent;
        // any non-zero value gives true.
        boolean result;
        result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * @param context
     * @return boolean
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        // Same rule as isOpenUsbDebug, for another Settings.Secure key: missing means 0, non-zero
        // means true.
        boolean result;
        result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Splits users by the parity of the last character of the Android ID;
     * an even last character flips the given flag.
     *
     * @return boolean
     */
    public static boolean userA(boolean b) {
        // The Android ID here comes from NetSeverUtils, not from this class's getAndroidId; a null
        // application or an empty ID always yields false, whatever b is.
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId;
        if (application == null) {
            androidId = "";
        } else {
            androidId = NetSeverUtils.getAndroidId(application);
        }
        if (TextUtils.isEmpty(androidId)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // Parity is that of the character code, not the hex value: '3' (51) and 'a' (97) keep b,
        // while '0' (48) and 'b' (98) flip it.
        if (androidId.charAt(androidId.length() - 1) % 2 != 1) {
            b = !b;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return b;
    }

    /**
     * @return boolean
     */
    public static boolean singularUserA() {
        // With true as input, an ID ending in an odd character code gives true; an even code, such
        // as a trailing 'b', or a missing ID gives false.
        boolean userA = userA(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userA;
    }
}
