package com.xm.ark.base.utils;

/**
 * Current time corrected by the last server time seen.
 */
public class TimeCompat {

    private static volatile long sOffset;

    public static void updateCurrentTime(long serverTime) {
        sOffset = serverTime - System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }
}
