/*
 * Formats times as text. Fixed millisecond constants for a minute, an hour and a day drive two
 * methods: a relative label for how long ago a timestamp was, and an hours-minutes-seconds
 * countdown. The countdown formats each part with addZeroSymbol.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 60,000 ms. ONE_HOUR is 3,600,000 and ONE_DAY is 86,400,000.
     */
    public static final long ONE_MIN = 60 * 1000;

    public static final long ONE_HOUR = 60 * ONE_MIN;

    public static final long ONE_DAY = 24 * ONE_HOUR;


    /**
     * Values below 10, negatives included, go through a decoded format pattern. Values of 10 and
     * above become plain decimal text.
     */
    public static String addZeroSymbol(int times) {

        String timeStr;
        if (times < 10) {
            timeStr = String.format(StringDecoder.decode(""), times);
        } else {
            timeStr = Integer.toString(times);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timeStr;
    }

    /**
     * Picks a branch from offset = now - timeMillis. A future timestamp gives a negative offset
     * and lands in the first branch. For example, an offset of 150,000 ms gives the minute text
     * with 2, and 7,200,000 ms gives the hour text with 2.
     */
    public static String distanceTime(long timeMillis) {
        long offset = System.currentTimeMillis() - timeMillis;
        if (offset < ONE_MIN) {
            String text = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return text;
        } else if (offset < ONE_HOUR) {
            // Integer division truncates, so 119,999 ms gives 1 minute.
            int minute = (int) (offset / 1000 / 60);
            String text = String.format(StringDecoder.decode(""), minute);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        } else if (offset < ONE_DAY) {
            int hour = (int) (offset / 1000 / 60 / 60);
            String text = String.format(StringDecoder.decode(""), hour);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return text;
        } else {
            // One day or older shows the absolute timestamp, formatted in the device's default
            // locale. The long is passed as a Number, which DateFormat treats as epoch
            // milliseconds.
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            String text = format.format(timeMillis);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        }
    }

    /**
     * Zero or negative remaining time returns a fixed decoded text instead of a countdown.
     */
    public static String getRemainTimeText(long remainTime) {
        if (remainTime <= 0) {
            String text = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        }

        // Example: 3,725,000 ms gives hour 1, min 125,000 / 60,000 = 2, and second 5,000 / 1,000 =
        // 5. Hours are not wrapped at 24, so 90,000,000 ms gives 25.
        int hour = (int) (remainTime / ONE_HOUR);
        int min = (int) ((remainTime % ONE_HOUR) / ONE_MIN);
        int second = (int) ((remainTime % ONE_MIN) / 1000);
        // A fixed locale keeps the output independent of the device locale.
        String timeStr = String.format(Locale.CHINA, StringDecoder.decode(""),
                addZeroSymbol(hour), addZeroSymbol(min), addZeroSymbol(second));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timeStr;
    }

}
