/*
 * Application-wide activity lifecycle callback that detects a return to the foreground and sends
 * an app-start event through SensorsDataTracker. onActivityPaused stamps the pause time into
 * sessionTimer; onActivityStarted compares the current time with that stamp and, when more than 30
 * seconds have passed, records the first-launch time once, clears the first-launch flag and tracks
 * an event. All state sits in instance fields, so separate instances would keep separate timers
 * and flags.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FirstLaunchFlag;
import unnamed.FirstLaunchTime;
import unnamed.InstallTimeFormatter;
import unnamed.TimestampCache;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = StringDecoder.decode("");
    /**
     * False until the first app-start event is tracked; it is put into the properties before being
     * set, so the first event carries false and every later one true.
     */
    private boolean appStartSent = false;
    private FirstLaunchTime cache = new FirstLaunchTime();  // 存储应用第一次启动的时间
    private FirstLaunchFlag firstLaunchFlag = new FirstLaunchFlag();  // 存储应用是否第一次启动的标记
    /**
     * Time of the most recent pause, read in onActivityStarted to measure how long the app was
     * away.
     */
    private TimestampCache sessionTimer = new TimestampCache();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause overwrites the stamp, so only the latest pause is compared against the next
        // start.
        sessionTimer.setCachedTime(System.currentTimeMillis());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Clamping to the fixed lower bound keeps a badly set clock from yielding a start time
            // earlier than that bound.
            long startTime = Math.max(System.currentTimeMillis(), 946656000000L); // 当前时间，但不早于固定下限
            long lastPauseTime = sessionTimer.getCachedTime();
            // abs keeps the gap positive if the clock moved backwards after the pause. Example:
            // paused at 1,000,000 and started at 1,045,000 gives 45,000 ms, above 30,000, so this
            // counts as an app start; a start at 1,020,000 gives 20,000 and sends nothing.
            long elapsedTime = Math.abs(startTime - lastPauseTime);
            boolean isStartApp = elapsedTime > 30000L;
            String startSource = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            if (isStartApp) {
                // 首次启动应用时记录时间
                if (TextUtils.isEmpty(cache.get())) {
                    // Written only while empty, so the stored value stays the first launch time
                    // and later app starts leave it unchanged.
                    cache.set(InstallTimeFormatter.format(System.currentTimeMillis(), StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // 如果是第一次启动，更新标记
                if (firstLaunchFlag.isSet()) {
                    firstLaunchFlag.set(false);
                }

                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(""), appStartSent);
                // 添加当前 Activity 的类名
                try {
                    // A failure reading the class name is swallowed so the event is still sent,
                    // just without that property.
                    properties.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception ignored) {
                }
                // 记录启动消息
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
                // 更新标记
                appStartSent = true;
            }
        } catch (JSONException e) {
            // A JSONException while building properties skips the event entirely; appStartSent
            // keeps its old value and the error is only printed.
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
