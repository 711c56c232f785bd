/*
 * Runnable whose run method pushes any events queued by the Sensors Analytics SDK to its server,
 * exposed as one shared INSTANCE so callers can post it repeatedly without allocating.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask2 implements Runnable {
    public static final FlushTask2 INSTANCE = new FlushTask2();

    private FlushTask2() {

    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
