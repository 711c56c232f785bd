/*
 * Runnable that sends one tracking event through the SensorsDataTracker singleton, carrying the
 * stay duration in milliseconds and the day's visit count. Both values are fixed when the task is
 * made, so it can be posted to another thread and run later.
 */
package com.xm.ark.common;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports how long a page was stayed on (ms) with the page's count of visits that day. */
public final class StayDurationReportTask implements Runnable {

    private final long durationMillis;
    private final int dailyCount;

    public StayDurationReportTask(long durationMillis, int dailyCount) {
        this.durationMillis = durationMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        // A failed put is ignored, and the event still goes out with whatever properties were set.
        try {
            properties.put(StringDecoder.decode(""), durationMillis);
            properties.put(StringDecoder.decode(""), dailyCount);
        } catch (JSONException ignored) {
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
    }
}
