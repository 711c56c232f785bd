/*
 * Keeps the app's permission-guide state in one lazily created instance plus static fields: a
 * tip-text table keyed by permission id, the app name and package, a permission map built by init,
 * and the RomInfo passed to initDeviceInfo. The request helpers either ask for a runtime
 * permission on the top activity or route to RomPermissionManager's guide pages. Whether the
 * compat or the regular entry point is used depends on RomDetector.useCompatGuide(). The ROM
 * getters fall back to an empty string, false, zero or an empty map until initDeviceInfo supplies
 * a RomInfo. initDeviceInfo also sets memoryLevel, starts PermissionDownloadService and sends
 * device properties to SensorsDataAPI.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.imusic.ringshow.accessibilitysuper.cmshow.GuideToastController;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionPageCallback;

import unnamed.GuideItem;
import unnamed.PermissionConfig;
import unnamed.PermissionGuide;
import unnamed.AppInfoUtils;

public class RomPermissionManager2 {


    private String romVersion;
    private RomInfo romInfo;
    private static RomPermissionManager2 instance;

    public static ArrayMap tipMap;
    public static CompositeDisposable disposables;
    /**
     * Declared as HashMap but holds a LinkedHashMap, so iteration follows the order of the list
     * given to init. A repeated id replaces the earlier value but keeps its first position.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();
    /**
     * The list last passed to init, held by reference rather than copied.
     */
    public static ArrayList<AutoPermission> permissionList;
    /**
     * Set by setAppContext, by init only while still null, and overwritten unconditionally by
     * initDeviceInfo.
     */
    private static Context appContext;
    private static String appName = "";
    private static String packageName = "";
    private GuideToastController guideHelper;
    /**
     * Stays 0 until initDeviceInfo reads memory info without an exception; after that it is 600 or
     * 460.
     */
    public static int memoryLevel;
    // Tip text per permission type
    static {
        tipMap = new ArrayMap();
        // useAlternateTip() is read once, when the class loads, so a later change in its result
        // does not alter this entry.
        tipMap.put(1,  StringDecoder.decode(RomDetector.useAlternateTip() ? ""
                : ""));
        tipMap.put(3,  StringDecoder.decode(""));
        tipMap.put(2,  StringDecoder.decode(""));
        tipMap.put(31,  StringDecoder.decode(""));
        tipMap.put(32,  StringDecoder.decode(""));
        tipMap.put(100,  StringDecoder.decode(""));
        tipMap.put(-1, StringDecoder.decode(""));
        disposables = new CompositeDisposable();
    }

    private PermissionConfig callback;
    public static int pendingCode;

    // Permission ids, as keys of tipMap
    public static final int PERMISSION_FLOAT_WINDOW = 1;
    public static final int PERMISSION_CALL_LOG = 2;
    public static final int PERMISSION_CALL_PHONE = 3;
    public static final int PERMISSION_ACCESSIBILITY = 31;
    public static final int PERMISSION_NOTIFICATION = 32;

    public static void requestPermissionReadLog() {
        // The permission id doubles as the request code, so the activity's permission result
        // arrives with code 2 here and code 3 for CALL_PHONE.
        requestRuntimePermission(android.Manifest.permission.READ_CALL_LOG, PERMISSION_CALL_LOG);
    }

    public static void requestPermissionCallPhone() {
        requestRuntimePermission(android.Manifest.permission.CALL_PHONE, PERMISSION_CALL_PHONE);
    }

    /**
     * With no top activity the request is dropped silently and no result callback will ever
     * arrive.
     */
    private static void requestRuntimePermission(String permission, int requestCode) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity != null) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionPopup(Activity activity) {
        // Goes through openSettingPageDefault, so needAutoStart is always true for the three guide
        // requests.
        getInstance().openSettingPageDefault(activity, PERMISSION_FLOAT_WINDOW);
    }

    public static void requestAccessibilityPermission(Activity activity) {
        getInstance().openSettingPageDefault(activity, PERMISSION_ACCESSIBILITY);
    }

    public static void requestNotificationPermission(Activity activity) {
        getInstance().openSettingPageDefault(activity, PERMISSION_NOTIFICATION);
    }

    public static String getTipText(int code) {
        // ArrayMap.get returns null for an absent key, so an id with no entry, e.g. 5, yields
        // null. Ids 100 and -1 do have entries.
        return (String) tipMap.get(code);
    }

    public static String getAppName() {
        return appName;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public static RomPermissionManager2 getInstance() {
        // Created on the first call and reused after that. romInfo, callback, guideHelper and
        // romVersion all live on this single object.
        if (null == instance) {
            instance = new RomPermissionManager2();
        }
        return instance;
    }

    private static volatile boolean enabled = true;

    public synchronized static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Reads and writes are synchronized on the class and the field is volatile; the default is
     * true.
     */
    public synchronized static boolean isEnabled() {
        return enabled;
    }

    public void openPermissionPage(Activity activity, int type, boolean needAutoStart) {
        if (!RomDetector.useCompatGuide()) {
            RomPermissionManager.startPermission(activity, type, needAutoStart);
        } else {
            // The compat entry point takes needAutoStart before type, the reverse of
            // startPermission's order.
            RomPermissionManager.startPermissionCompat(activity, needAutoStart, type);
        }
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void openFragmentPermissionPage(Fragment fragment, int type, boolean needAutoStart) {
        if (!RomDetector.useCompatGuide()) {
            RomPermissionManager.startPermissionFromFragment(fragment, type, needAutoStart);
        } else {
            RomPermissionManager.startPermissionCompatFromFragment(fragment, needAutoStart, type);
        }
    }

    public Intent getIntentByCode(int code) {
        // Returns the intent of the first guide item whose code matches, so with duplicate codes
        // the earlier item wins. It returns null when there is no callback, no item list or no
        // match.
        if (callback != null && callback.getGuideItems() != null) {
            for (GuideItem guideItem : callback.getGuideItems()) {
                if (guideItem.getCode() == code) {
                    return guideItem.getAction().getIntent();
                }
            }
        }
        return null;
    }

    public String getRomTitle() {
        if (romInfo != null) {
            return romInfo.getTitle();
        } else {
            return "";
        }
    }

    public void openSettingPage(Activity activity, int type, int code) {
        // The parameters arrive as (type, code) but are passed on as (code, type).
        RomPermissionManager.startSettingPage(activity, code, type);
    }

    public Context getContext() {
        return appContext;
    }

    public void showGuideToast(Activity activity, PermissionPageCallback callback, PermissionGuide.Callback callback1) {
        // Every call builds a new controller and replaces guideHelper, so dismissGuideToast
        // reaches only the most recent one. Without an app context nothing is shown.
        if (appContext != null) {
            guideHelper = new GuideToastController(40, 0);
            guideHelper.setCallback(callback1);
            guideHelper.show(activity, callback);
        }
    }

    public RomPermissionManager2 init(Context context, ArrayList<AutoPermission> permissionList) {
        // An existing context wins and the argument is ignored for it, yet Utils.init below always
        // receives the argument.
        if (appContext == null) {
            appContext = context;
        }

        if (appContext != null) {
            appName = AppInfoUtils.getAppName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Cleared first so ids from an earlier init call do not linger. Example: ids [1, 31,
            // 1] leave keys 1 and 31, with key 1 mapped to the third element.
            permissionMap.clear();
            RomPermissionManager2.permissionList = permissionList;
            for (int j = 0; j < permissionList.size(); j++) {
                permissionMap.put(permissionList.get(j).getId(), permissionList.get(j));
            }
        }
        Utils.init(context);
        return this;
    }

    public boolean shouldShowGuide() {
        if (romInfo != null) {
            return romInfo.isShowGuide();
        } else {
            // Without a RomInfo the guide is shown by default.
            return true;
        }
    }

    public Intent createSettingsIntent() {
        Intent intent = new Intent();

        intent.setAction( StringDecoder.decode(
                ""));

        // packageName is empty until init runs with a usable context, so the Uri carries an empty
        // package before that.
        Uri uri = Uri.fromParts( StringDecoder.decode(
                ""), packageName, null);

        intent.setData(uri);

        return intent;
    }

    public void openFragmentSettingPage(Fragment fragment, int type, int code) {
        // Same (type, code) to (code, type) reordering as openSettingPage.
        RomPermissionManager.startSettingPageFromFragment(fragment, code, type);
    }

    public String getManufacturer() {
        if (romInfo != null) {
            return romInfo.getManufacturer();
        } else {
            return "";
        }
    }

    public boolean isSupported() {
        if (romInfo != null) {
            return romInfo.isSupported();
        } else {
            return false;
        }
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        // Returns the RomInfo's own map, not the static permissionMap that init builds. The
        // fallback is a new empty map on each call, so writes to it are lost.
        if (romInfo != null && romInfo.getPermissionMap() != null) {
            return romInfo.getPermissionMap();
        } else {
            return new HashMap<>();
        }
    }

    public String getRomModel() {
        if (romInfo != null) {
            return romInfo.getModel();
        } else {
            return "";
        }
    }

    public int getRomVersionCode() {
        // GuideToastView passes this value to AdPathResolver.getColor, so it receives 0 before
        // initDeviceInfo.
        return romInfo != null ? romInfo.getVersionCode() : 0;
    }

    public void setCallback(PermissionConfig callback) {
        this.callback = callback;
    }

    /**
     * 跳转至默认权限引导页
     */
    public void openSettingPageDefault(Activity activity, int type) {
        if (!RomDetector.useCompatGuide()) {
            RomPermissionManager.startPermission(activity, type, true);
        } else {
            RomPermissionManager.startPermissionCompat(activity, true, type);
        }
    }

    public void initDeviceInfo(Context context, RomInfo romInfos) {
        appContext = context;
        // romInfo must be set before the property block below, which reads title and model through
        // it.
        this.romInfo = romInfos;
        RomPermissionManager.init(context);

        try {
            ActivityManager manager = (ActivityManager) appContext.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(outInfo);
            // Available memory in MB decides the level
            if (RomDetector.isMatchedRom()
                    && StringDecoder.decode(
                    "").equals(RomDetector.getRomVersion())) {
                // availMem is in bytes. 1,048,576,000 bytes gives 1000 MB, which yields 600 on the
                // matched ROM (limit 1000) and 460 elsewhere (limit 800). Any exception leaves the
                // previous level in place.
                memoryLevel = outInfo.availMem / 1024 / 1024 <= 1000 ? 600 : 460;
            } else {
                memoryLevel = outInfo.availMem / 1024 / 1024 <= 800 ? 600 : 460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the memory read succeeded.
        PermissionDownloadService.startDownload(context, null, null);

        JSONObject properties = new JSONObject();
        try {
            // Values come through getInstance(), so they match this object only when
            // initDeviceInfo was called on that same instance.
            properties.put( StringDecoder.decode(
                            ""),
                    RomPermissionManager2.getInstance().getRomTitle());

            properties.put(StringDecoder.decode(
                            ""),
                    RomPermissionManager2.getInstance().getRomModel());

            properties.put( StringDecoder.decode(
                            ""),
                    Build.MODEL);

            properties.put( StringDecoder.decode(
                            ""),
                    Build.VERSION.RELEASE);

            properties.put( StringDecoder.decode(
                            ""),
                    RomDetector.getRomVersion());

            properties.put( StringDecoder.decode(
                            ""),
                    StringDecoder.decode(
                            ""));

            properties.put( StringDecoder.decode(
                            ""),
                    Build.BRAND);

            // All seven properties go out in one profileSet call. A JSONException from any put
            // skips the send entirely.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void dismissGuideToast() {
        if (guideHelper != null) {
            guideHelper.dismiss();
        }
    }

    /** The ROM description the launch screen handed in (it picks the progress screen's style). */
    public RomInfo getConfig() {
        return romInfo;
    }

    /**
     * Volatile but, unlike enabled, its accessors are not synchronized.
     */
    private static volatile boolean inProgress;

    /** Set while the one-key fix is working through the settings pages. */
    public static void setInProgress(boolean running) {
        inProgress = running;
    }

    public static boolean isInProgress() {
        return inProgress;
    }
}
