/*
 * Holds one shared BaseAdNetController that fetches the commerce configuration as JSON, and stores
 * three ad switches in a named SharedPreferences file. fetchData only forwards the listeners to
 * requestCommerce. saveSettings opens a fresh SharePrefenceUtils on the app context each call.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

/**
 * @description: 广告配置
 **/
public class AdPrefsManager {

    private static volatile AdPrefsManager instance;

    private final BaseAdNetController store;

    static {
        StringDecoder.decode("");
    }

    public static AdPrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPrefsManager.class) {
                if (instance == null) {
                    instance = new AdPrefsManager(context);
                }
            }
        }
        return instance;
    }

    private AdPrefsManager(Context context) {
        // Switches to the application context before the controller keeps it. An Activity passed
        // to the first getInstance call is therefore not held by the singleton.
        context = context.getApplicationContext();
        this.store = new BaseAdNetController(context);
    }

    public void fetchData(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        this.store.requestCommerce(successListener, errorListener);
    }

    /**
     * Each value goes under its own key in the same file. Calling again overwrites all three
     * earlier values.
     */
    public void saveSettings(boolean autoOpenAdLt, boolean showApkHintAlt, long defaultReflashTime) {
        SharePrefenceUtils utils = new SharePrefenceUtils(AdCoreManager.getAppContext(),
                StringDecoder.decode(""));
        utils.putBoolean(StringDecoder.decode(""), autoOpenAdLt);
        utils.putBoolean(StringDecoder.decode(""), showApkHintAlt);
        utils.putLong(StringDecoder.decode(""), defaultReflashTime);

    }
}
