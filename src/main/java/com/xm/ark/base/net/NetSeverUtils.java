/*
 * Supplies server host strings and request payload wrappers for the networking layer. Each host
 * getter asks the scene-ad module service for its net mode on every call and returns the constant
 * for that mode. getRequsetJson adds the device and app header from getPheadJson to the caller's
 * data, then nests the result under one key via getParamJsonObject; parseParamJsonObject reads
 * that key back out. getUrl joins host, suffix and path through ErrorMessageBuilder and appends a
 * timestamp parameter. The class keeps no state of its own, and every lookup goes back to
 * ModuleService at call time.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class NetSeverUtils {

    static final int SHANDLE = 0;

    @Deprecated
    static final int HANDLE = 0;

    /**
     * Central lookup used by the host getters. There is no null check, so those getters assume an
     * IModuleSceneAdService is registered before they run.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneAdService;
    }

    // The host is picked by the configured net mode (0, 2, 3 or any other).
    public static String getBaseHost() {
        // Each branch returns its own decoded constant, and nothing is cached, so a net mode
        // change takes effect on the next call. Modes 0, 2 and 3 get dedicated branches; mode 1,
        // or any other value such as 5, falls through to the final else.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        }
    }

    public static String getHuSanHost() {
        // Only two cases exist here: mode 0 versus everything else. Modes 1, 2 and 3 therefore all
        // receive the same host from this getter, unlike the four-way getters around it.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return d;
        }
    }

    public static String getWebHost() {
        // Same four-way split as getBaseHost, but with its own set of constants. getWebUrl builds
        // on this value.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return d;
        }else {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        }
    }


    public static String getWebUrl(String url) {
        // Plain string concatenation with no separator inserted or removed, so the caller's path
        // must already fit the form of the host returned for the current mode.
        String d1 = getWebHost() + url;
        for (int i = 0; i < 10; i++) {}
        return d1;
    }

    public static String getHost2() {
        // Four-way mode split: 0, 2, 3, then every other value in the else branch.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        }else {
            String d = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return d;
        }
    }

    public static String getHost3() {
        // Four-way mode split like getHost2, with its own decoded constants per branch.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        }else{
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        }
    }

    public static String getHostCommerceNew() {
        // Same mode branching as the other four-way getters; mode 1 and unlisted modes share the
        // last branch.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        }
    }

    /**
     * 推送服务端地址
     */
    public static String getJPush() {
        // Mode 0, 2 and 3 each map to their own constant; anything else takes the final branch.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return d;
        }
    }

    public static String getHostSdkYingzhong() {
        // Four-way mode split; the net mode is read once per comparison from the freshly looked-up
        // service.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        }
    }

    /**
     * 获取xmsensors的域名
     */
    public static String getHostXmsensors() {
        // Same four-way selection as the other host getters, keyed on getNetMode.
        IModuleSceneAdService sceneAdService = getService();
        if (sceneAdService.getNetMode() == 0) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 2) {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        } else if (sceneAdService.getNetMode() == 3) {
            String d = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return d;
        } else {
            String d = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return d;
        }
    }

    // Builds the device/app header object that getRequsetJson attaches to each request.
    public static JSONObject getPheadJson(Context context) {
        // With a null context the empty object is returned untouched. Otherwise fields are added
        // one by one inside a single try. An exception from any unguarded step stops the remaining
        // puts, and the partly filled object is still returned. If the service lookup yields null,
        // the first call on it throws inside the try and the generic catch logs it.
        JSONObject pheadJson = new JSONObject();
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String androidId;
                // When the service disables the Android ID, a decoded constant replaces the real
                // value. Otherwise the mid-info device ID is preferred, and Machine.getAndroidId
                // is used only when that is empty.
                if (sceneAdService.isDisableAndroidId()) {
                    androidId = StringDecoder.decode("");
                } else {
                    androidId = sceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }
                // Own try block, so a failure in AESUtils or EncodeUtils skips only these two
                // fields and header building continues. An empty ID yields empty strings rather
                // than encrypting an empty value.
                try {
                    String value = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        value = AESUtils.encrypt(androidId);
                    }
                    // The same ID is stored twice, under two keys: once AES-encrypted and once
                    // passed through EncodeUtils.
                    pheadJson.put(StringDecoder.decode(""), value);
                    String valueTemp = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        valueTemp = EncodeUtils.encode(androidId);
                    }
                    pheadJson.put(StringDecoder.decode(""), valueTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI is handled like the Android ID: it is encrypted only when non-empty,
                // otherwise the key still appears with an empty string. It has its own catch so a
                // failure does not abort the header.
                try {
                    String imei = Machine.getIMEI(context);
                    String value = "";
                    if (!TextUtils.isEmpty(imei)) {
                        value = AESUtils.encrypt(imei);
                    }
                    pheadJson.put(StringDecoder.decode(""), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From here to the OAID block the puts are unguarded. A JSONException here reaches
                // the outer catch and leaves every later field unset.
                pheadJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getPrdId());
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getActivityChannel());
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getCurChannel());
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
                pheadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getAppVersionCode());
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getAppPversionCode());
                // Unlike the Android ID and IMEI, the OAID key is added only when the value is
                // non-empty, so receivers must accept its absence.
                try {
                    String oaid = sceneAdService.getOaId();
                    if (!TextUtils.isEmpty(oaid)) {
                        String value = AESUtils.encrypt(oaid);
                        pheadJson.put(StringDecoder.decode(""), value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String utmStr = sceneAdService.getStartFrom();
                // The start-from value is URL-encoded with a decoded charset name. An unsupported
                // name throws UnsupportedEncodingException to the outer catch, which drops all
                // fields after this one.
                String utmCampaign = !TextUtils.isEmpty(utmStr) ? URLEncoder.encode(utmStr, StringDecoder.decode("")) : "";
                pheadJson.put(StringDecoder.decode(""), utmCampaign);
                pheadJson.put(StringDecoder.decode(""), Build.BRAND);
                pheadJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
                pheadJson.put(StringDecoder.decode(""), Build.MODEL);
                pheadJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                pheadJson.put(StringDecoder.decode(""), context.getPackageName());
                // The CD ID is optional like the OAID, and the getter is called twice: once for
                // the check, once for the value.
                if (!TextUtils.isEmpty(sceneAdService.getCdId())) {
                    pheadJson.put(StringDecoder.decode(""), sceneAdService.getCdId());
                }
                // The user ID is included only when both the user service and its WeChat login
                // result are present. A logged-out user simply produces no key.
                if (iUserService != null) {
                    WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        pheadJson.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }

                }
                pheadJson.put(StringDecoder.decode(""), sceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return pheadJson;
    }

    public static String getAndroidId(Context context) {
        // Resolves the ID in the same order as getPheadJson, but ignores isDisableAndroidId and
        // returns the raw value without encryption. The result may still be empty if both sources
        // are empty.
        String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return androidId;
    }

    static JSONObject getRequsetJson(JSONObject data, Context context) {
        // The header is written into the caller's own object, so data is modified in place. A null
        // data throws NullPointerException here, which the JSONException catch does not handle.
        try {
            data.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The modified data is then nested one level under a fixed key; parseParamJsonObject
        // undoes that nesting.
        JSONObject requsetJson = getParamJsonObject(data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requsetJson;
    }

    // Falls back to the given object when wrapping fails.
    public static JSONObject getParamJsonObject(JSONObject json) {
        // A fresh outer object is created on each call; the input is not copied, only referenced
        // by it.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), json);
            // The reassignment happens only after put succeeds. If put throws, the input itself is
            // returned unwrapped and the error is ignored.
            json = object;
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject json) {
        // A null input, a missing key, or a value under that key that is not a JSON object all
        // give null, because optJSONObject does not throw.
        JSONObject jsonObject = json == null ? null : json.optJSONObject(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }


    public static JSONObject getParamJsonArray(JSONArray json) {

        // Unlike getParamJsonObject, a failed put here still returns the new outer object, which
        // is then empty rather than the input.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), json);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    public static String getUrl(String host, String networkLogSuffix, String url) {
        // The builder from ErrorMessageBuilder is reused and extended in place, so its content
        // decides which of the two separators follows.
        StringBuilder builder = ErrorMessageBuilder.build(host, networkLogSuffix, url);

        // The builder is searched for a decoded marker. If the marker is absent, one decoded
        // string is appended; if present, the other is used, so the query continues correctly
        // either way.
        if (builder.indexOf(StringDecoder.decode("")) == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }
        // A parameter holding the current epoch milliseconds is appended last, so two calls with
        // the same inputs generally produce different URLs.
        builder.append(StringDecoder.decode(""))
                .append(System.currentTimeMillis());
        String sss =  builder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sss;
    }

}
