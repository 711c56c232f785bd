/*
 * Sends analytics events to SensorsHelper.track2 as JSON objects built with decoded keys.
 * reportEvent and reportError add the milliseconds since markStart, so markStart needs to run
 * first. Before it runs, startTime is 0 and the elapsed value is the raw epoch time.
 * reportDuration instead reports the seconds between consecutive duration calls through the shared
 * lastEventTime. All state is static and unsynchronized.
 */
package com.rn.io.utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.SensorsHelper;
import com.obraren.tool.utils.PreferenceUtils;

public class EventReporter {

    private static long startTime;
    private static long lastEventTime;
    public final static int defaultCode;

    static {
        defaultCode = 0;
        new HashMap<>();
        // These two preference writes happen when the class initializes, even if only defaultCode
        // is read.
        PreferenceUtils.putBoolean(StringDecoder.decode(""), true);
        PreferenceUtils.putBoolean(StringDecoder.decode(""), false);
    }

    public static void reportEvent(String eventCategory, String eventAction, String eventLabel) {
        // decoded values and the timestamp here are not used
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventCategory);
            properties.put(StringDecoder.decode(""), eventAction);
            properties.put(StringDecoder.decode(""), eventLabel);
            // Elapsed milliseconds since markStart; for example, startTime 1000 and a current time
            // of 4500 give 3500.
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsHelper.track2(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDuration(String durationTag, boolean status) {
        JSONObject jsonObject = new JSONObject();
        try {
            long long_time = 0;
            // The first call reports 0. Later calls report whole seconds, so 2900 ms becomes 2 by
            // integer division.
            if (lastEventTime > 0) {
                long_time = (System.currentTimeMillis() - lastEventTime) / 1000;
            }
            // This is updated before the puts, so the timestamp still advances if a put throws.
            lastEventTime = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(""), durationTag);
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), long_time);
            SensorsHelper.track2(StringDecoder.decode(""), jsonObject);
            StringDecoder.decode("");
            jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportError(String errorTag, String errorMsg) {
        // Tags containing the decoded marker are dropped without tracking, and a null errorTag
        // throws NullPointerException here.
        if (errorTag.contains(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return;
        }
        // decoded values and the timestamp here are not used
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), errorTag);
            properties.put(StringDecoder.decode(""), errorMsg);
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsHelper.track2(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the base for elapsed times in reportEvent and reportError; calling it again restarts
     * the count.
     */
    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

}
