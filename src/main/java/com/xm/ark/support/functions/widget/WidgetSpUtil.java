/*
 * Stores the widget feature's flags in one SharedPreferences file through a singleton that is
 * created on first use. Booleans track whether the hint was shown, whether the guide and
 * notifications are enabled and whether the widget was added. Two ints hold the day of year on
 * which the guide was shown or dismissed, so callers can limit it to once per day.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {

    private static WidgetSpUtil instance = null;

    private SharePrefenceUtils prefs;

    /**
     * The first context passed is kept, and contexts passed in later calls are ignored.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    private WidgetSpUtil(Context context) {
        this.prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    void resetHintFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    boolean isHintShown() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    boolean isGuideEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void markHintShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Only the day of year is compared, so the same date in a later year also counts as today: day
     * 45 matches day 45 of any year.
     */
    boolean isShownToday() {
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == dayOfYear;
    }

    void recordShownDay() {
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    boolean isNotifyEnabled() {
        // Unlike the other flags, this one defaults to true when it has never been written.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    boolean isWidgetAdded() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void setWidgetEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    void setGuideEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    void markAdded() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    void recordDismissDay() {
        Calendar calendar = Calendar.getInstance();
        prefs.putInt(StringDecoder.decode(""), calendar.get(Calendar.DAY_OF_YEAR));
    }

    boolean isDismissedToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Same day-of-year comparison as isShownToday, so a dismissal on a given date also matches
        // that date in later years.
        return prefs.getInt(StringDecoder.decode("")) == today;
    }
}
