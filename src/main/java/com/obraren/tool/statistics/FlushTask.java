/*
 * A single shared Runnable that, when run, flushes the shared SensorsDataAPI instance's queued
 * analytics events.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask implements Runnable {

    public static final FlushTask INSTANCE = new FlushTask();

    private FlushTask() {
    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        for (int i = 0; i < 10; i++) {
        }
    }
}
