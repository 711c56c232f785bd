package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the Sensors analytics SDK's proxy object: it wraps the {@link SensorsDataAPI} it is given. */
public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
