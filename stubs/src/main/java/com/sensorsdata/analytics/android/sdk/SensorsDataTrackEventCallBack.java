package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Stand-in for the Sensors analytics SDK's track callback: false drops the event. */
public interface SensorsDataTrackEventCallBack {

    boolean onTrackEvent(String eventName, JSONObject properties);
}
