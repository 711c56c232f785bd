package com.xm.ark.base.utils;

/**
 * Current time corrected by the last server time seen.
 */
public class TimeCompat {

    private static volatile long sOffset;

    public static void updateCurrentTime(long serverTime) {
        sOffset = serverTime - System.currentTimeMillis();
    }

    /** Whether the two times fall on the same local day. */
    public static boolean isSameDay(long first, long second) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTimeInMillis(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }
}
