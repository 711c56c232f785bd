package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

/** Stand-in for the Sensors analytics SDK's event listener (see SensorsDataAPI). */
public interface SAEventListener {

    void login();

    void logout();

    void resetAnonymousId();

    void trackEvent(JSONObject event);

    void identify();
}
