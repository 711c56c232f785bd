/*
 * Formats the ActivityManager's memory figures into one line of text.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory state at the time of a crash, for the report.
 */
class MemoryUtil {
    private final Context context;

    MemoryUtil(Context context) {
        this.context = context;
    }

    String getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the ActivityManager service cannot be obtained.
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Example result: "availMem=1024 totalMem=4096 threshold=256 lowMemory=false". The numbers
        // are in bytes.
        return "availMem=" + memoryInfo.availMem + " totalMem=" + memoryInfo.totalMem
                + " threshold=" + memoryInfo.threshold + " lowMemory=" + memoryInfo.lowMemory;
    }
}
