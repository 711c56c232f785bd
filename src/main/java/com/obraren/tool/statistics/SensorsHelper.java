/*
 * Wraps setup of the Sensors Analytics SDK and keeps two app-side settings, a collection flag and
 * a list of event names, cached in static fields and persisted through PreferenceUtils. init
 * builds the SDK options from the ad-config service, creates the SDK singleton, and identifies the
 * user when collection is allowed. It then writes one-time profile data and per-event super
 * properties, and installs a callback and a listener that schedule background flushes. Finally it
 * enables auto tracking and swaps the SDK's proxy objects by reflection. The other static helpers
 * work through the singleton that init creates, so init has to run first.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestUtils;
import com.obraren.tool.router.ServiceProviderManager;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.PreferenceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIdProvider;
import unnamed.ErrorMessageBuilder;
import unnamed.RequestManager;
import unnamed.SettingsStore;

public class SensorsHelper {

    /**
     * Preference key marking whether the one-time profile has been written; it is read with
     * default true, so a fresh install counts as a first launch.
     */
    private static final String firstLaunchKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    }

    /**
     * In-memory copy of the collection flag; readCollectEnabled overwrites it from preferences and
     * setCollectEnabled writes both.
     */
    private static boolean collectEnabled = true;
    /**
     * Starts empty so that the first getTrackEventNames call loads the list from preferences.
     */
    private static List<String> trackEventNames = new ArrayList<>();

    /**
     * Reads the persisted flag again on every call, defaulting to true when nothing was stored,
     * and refreshes the static cache with it.
     */
    public static boolean readCollectEnabled() {
        collectEnabled = PreferenceUtils.getBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return collectEnabled;
    }

    /**
     * Returns the cached list when it is non-empty, otherwise parses a JSON array string from
     * preferences; if the stored list is empty the cache stays empty and every call parses again.
     */
    public static List<String> getTrackEventNames() {
        if (CollectionUtils.isNotEmpty(trackEventNames)) {
            for (int i = 0; i < 10; i++) {}
            return trackEventNames;
        }
        trackEventNames = JSON.parseArray(PreferenceUtils.getString(StringDecoder.decode("")), String.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return trackEventNames;
    }

    /**
     * Finds an SDK class and its no-argument static accessor by reflection and invokes it to get
     * the SDK instance. It then reads a static map field from a second class and puts a new
     * SensorsAnalyticsProxy wrapping that instance under every existing key. Any reflection or
     * cast failure is caught and only turned into a message, so init continues.
     */
    public static void replaceSensorsProxies() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method hiddenMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            hiddenMethod.setAccessible(true);

            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            Object sensorsDataAPI = instanceMethod.invoke(null);


            Class<?> holderClass = Class.forName(StringDecoder.decode(""));
            Field proxyMapField = holderClass.getDeclaredField(StringDecoder.decode(""));
            proxyMapField.setAccessible(true);
            Object proxyMapValue = proxyMapField.get(null);
            // When the field does not hold a Map, nothing is replaced; only values of existing
            // keys are overwritten, so the key set being iterated gains no entries.
            if (proxyMapValue instanceof Map) {
                Map proxyMap = (Map) proxyMapValue;
                Set<Object> keys = proxyMap.keySet();
                for (Object key : keys) {
                    // A separate proxy object is created for each key rather than one shared
                    // proxy.
                    Object newProxy = new SensorsAnalyticsProxy((SensorsDataAPI) sensorsDataAPI);
                    proxyMap.put(key, newProxy);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // Stores the same map back into the static field; Field.set ignores its receiver
                // argument for static fields.
                proxyMapField.set(proxyMapValue, proxyMap);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

        } catch (Exception e) {
            ErrorMessageBuilder.create("").append(StringDecoder.decode("")).append(e).toString();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Must run once, typically from the Application, before the other helpers. When
     * allowCollectData is false the SDK starts with collection off until identifyUser enables it.
     * isDebug only controls SDK logging.
     */
    public static void init(Application application, boolean allowCollectData, boolean isDebug) {

        // Uses the matched server URL when FeatureSwitch reports a channel match, and the default
        // URL otherwise.
        SAConfigOptions options = new SAConfigOptions(FeatureSwitch.isChannelMatched() ? ServiceProviderManager.getInstance().loadAdConfigService().getMatchedServerUrl() : ServiceProviderManager.getInstance().loadAdConfigService().getDefaultServerUrl());

        options.enableHeatMap(true);

        options.enableLog(isDebug);
        if (!allowCollectData) {
            options.disableDataCollect();
        }
        // Creates the singleton that every sharedInstance() call below relies on.
        SensorsDataAPI.sharedInstance(application, options);
        if (allowCollectData) {
            identifyUser(application);
        }

        // This app id is also the distinct id that identifyUser passes to identify.
        String deviceUnionId = AppIdProvider.getAppId(application);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadAdConfigService().getChannel());
            jsonObject.put(StringDecoder.decode(""), deviceUnionId);
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The flag is cleared only after profileSetOnce returns, so an exception from the puts
            // above skips both and the profile is tried again on the next launch.
            boolean isFirstLaunch = PreferenceUtils.getBoolean(firstLaunchKey, true);
            if (isFirstLaunch) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                PreferenceUtils.putBoolean(firstLaunchKey, false);
            }

            // Super properties go onto every later event and, unlike the profile, are registered
            // on each init.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadAdConfigService().getChannel());

            properties.put(StringDecoder.decode(""), deviceUnionId);
            // True when RequestUtils.emptyString() returns non-empty text.
            properties.put(StringDecoder.decode(""), !TextUtils.isEmpty(RequestUtils.emptyString()));
            properties.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getPrdId());
            properties.put(StringDecoder.decode(""), SettingsStore.getCachedValue());
            properties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));

            properties.put(StringDecoder.decode(""), deviceUnionId);
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());

            properties.put(StringDecoder.decode(""), 311);
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);// 神策注册平台通用属性
        } catch (Exception ignore) {

        }

        // Returns true for every event so none is dropped. For the two named events it fetches
        // data and schedules a flush 300 ms later at most once per day of the year. For example,
        // stored day 45 and today 46 runs both steps and stores 46. The stored default 0 never
        // equals a real day, so the first such event always runs.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (!eventName.equals(StringDecoder.decode(""))
                        && !eventName.equals(StringDecoder.decode(""))) {
                    return true;
                }
                Calendar c = Calendar.getInstance();
                int dayOfYear = c.get(Calendar.DAY_OF_YEAR);// 本年第n天
                int storageDay = PreferenceUtils.getInt(StringDecoder.decode(""), 0);
                if (dayOfYear != storageDay) {
                    RequestManager.getInstance(application).fetchData();
                    ThreadUtils2.postInBackgroundDelayed(FlushTask2.INSTANCE, 300);
                    PreferenceUtils.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        });

        // Only trackEvent acts on what it receives; the other callbacks change no state.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {

            @Override
            public void login() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void logout() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void resetAnonymousId() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // getString throws when the field is absent; the exception is printed and the
                    // event is ignored. A matching type posts FlushTask.INSTANCE to run 1000 ms
                    // later.
                    String type = event.getString(StringDecoder.decode(""));
                    if (type.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.postInBackgroundDelayed(FlushTask.INSTANCE, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void identify() {
                for (int i = 0; i < 10; i++) {}
            }

        });
        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        try {
            // Auto-tracks app start, app end and screen views, including fragments; a failure is
            // printed and init continues.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        //可视化全埋点
        SensorsDataAPI.sharedInstance().enableHeatMap();
        // Runs the replacement twice, so the second pass overwrites the proxies the first pass
        // installed.
        replaceSensorsProxies();
        replaceSensorsProxies();
    }

    /**
     * Registers one super property under a fixed key; a JSON failure is printed and nothing is
     * registered.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only updates the cache and the preference; the SDK's own collection state is not touched
     * here.
     */
    public static void setCollectEnabled(boolean enable) {
        collectEnabled = enable;
        PreferenceUtils.putBoolean(StringDecoder.decode(""), enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null or empty name is dropped silently; otherwise the event is sent with the given
     * properties.
     */
    public static void track2(String eventName, JSONObject jsonObject) {
        if (TextUtils.isEmpty(eventName)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the cache and persists the list as JSON; after an empty list, getTrackEventNames
     * falls back to re-parsing the stored value on each call.
     */
    public static void setTrackEventNames(List<String> trackEventNames) {
        SensorsHelper.trackEventNames = trackEventNames;
        PreferenceUtils.putString(StringDecoder.decode(""), JSON.toJSONString(trackEventNames));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sets the app id as the SDK's distinct id and then turns collection on, which undoes the
     * disableDataCollect applied in init when consent was missing.
     */
    public static void identifyUser(Context context) {

        SensorsDataAPI.sharedInstance().identify(AppIdProvider.getAppId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
