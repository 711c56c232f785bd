/*
 * Records the current day-of-year in preferences under a key decoded once when the class loads.
 */
package com.rn.io.utils;

import java.util.Calendar;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.PreferenceUtils;

public class DailyStats {

    private static final String dayTag;

    public final static int defaultFlag;

    static {
        defaultFlag = 0;
        dayTag = StringDecoder.decode("");
    }

    /**
     * 记录当前app日使用日期
     */
    public static void reportDailyUsage() {
        // Values run from 1 to 366 and repeat each year, and each call overwrites the previous
        // one.
        PreferenceUtils.putInt(dayTag, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }
}
