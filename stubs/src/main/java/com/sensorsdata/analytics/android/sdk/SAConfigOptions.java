/*
 * Only the log and data-collect switches reach SensorsDataAPI; the server URL and heat-map flag
 * are kept but change nothing.
 */
package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the Sensors analytics SDK's options (see {@link SensorsDataAPI}). */
public class SAConfigOptions {

    private final String serverUrl;
    private boolean heatMap;
    private boolean log;
    private boolean dataCollect = true;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        this.heatMap = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        this.dataCollect = false;
        return this;
    }

    boolean isLogEnabled() {
        return log;
    }

    boolean isDataCollectEnabled() {
        return dataCollect;
    }
}
