/*
 * Keeps one shared instance; each sharedInstance(context, options) call resets its log and collect
 * switches from the options, and events carry a null distinct_id until identify, where the Sensors
 * SDK would use an anonymous id.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sensors analytics SDK (not served by the registry). It keeps the events that the app
 * tracks in memory, with the registered super properties, passes each through the track callback and the
 * event listeners, and drops the queue on flush: there is no analytics server to send it to.
 */
public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> queue = new ArrayList<>();
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private boolean dataCollectEnabled = true;
    private boolean logEnabled;
    private String distinctId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.dataCollectEnabled = options == null || options.isDataCollectEnabled();
        INSTANCE.logEnabled = options != null && options.isLogEnabled();
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject merged = new JSONObject();
        try {
            copy(superProperties, merged);
            if (properties != null) {
                copy(properties, merged);
            }
        } catch (JSONException e) {
            return;
        }
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, merged)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("properties", merged);
        } catch (JSONException e) {
            return;
        }
        if (dataCollectEnabled) {
            queue.add(event);
        }
        for (SAEventListener listener : listeners) {
            listener.trackEvent(event);
        }
        if (logEnabled) {
            System.out.println("SensorsDataAPI track " + event);
        }
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void trackFragmentAppViewScreen() {
        enableAutoTrack(java.util.Collections.singletonList(AutoTrackEventType.APP_VIEW_SCREEN));
    }

    public synchronized void profileSet(JSONObject properties) {
        try {
            // Profiles stay in this map and reach no server.
            copy(properties, profile);
        } catch (JSONException ignored) {
        }
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!profile.has(key)) {
                try {
                    profile.put(key, properties.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            copy(properties, superProperties);
        } catch (JSONException ignored) {
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.trackEventCallBack = callBack;
    }

    public synchronized void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void enableLog(boolean enable) {
        this.logEnabled = enable;
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        for (AutoTrackEventType type : types) {
            if (!autoTrack.contains(type)) {
                // Types are only recorded; this stub never tracks any event on its own, unlike the
                // Sensors SDK's auto-track.
                autoTrack.add(type);
            }
        }
    }

    /**
     * Does nothing here, nor does enableHeatMap below.
     */
    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void enableDataCollect() {
        this.dataCollectEnabled = true;
    }

    /** Sends the queued events; with no analytics server here they are dropped. */
    public synchronized void flush() {
        queue.clear();
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
