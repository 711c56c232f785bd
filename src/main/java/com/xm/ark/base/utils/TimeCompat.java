package com.xm.ark.base.utils;

import java.util.Calendar;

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

    /** Whether the two times fall on the same calendar day here. */
    public static boolean isSameDay(long first, long second) {
        Calendar one = Calendar.getInstance();
        one.setTimeInMillis(first);
        Calendar two = Calendar.getInstance();
        two.setTimeInMillis(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }
}
