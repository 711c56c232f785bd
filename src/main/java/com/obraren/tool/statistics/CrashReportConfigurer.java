/*
 * Turns crash reporting on or off from a boolean in the default SharedPreferences. initialize
 * builds an instance bound to the given context, registers it as a preference listener, reads the
 * flag, and either configures the CrashHandler singleton or logs that reporting is off. Later
 * changes to that key run the setup again when true, or make CrashHandler restore the default
 * handler when false. Setup sets notification mode and a Bundle of icon and string resource ids,
 * then calls init and sendCrashReport on the handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfigurer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final static String LOG_TAG = StringDecoder.decode("");

    /**
     * Bundle keys under which setupCrashReport hands resource ids to CrashHandler.setExtras.
     */
    public final static String KEY_ICON = StringDecoder.decode("");
    public final static String KEY_TICKER_TEXT = StringDecoder.decode("");

    public final static String KEY_TITLE = StringDecoder.decode("");
    public final static String KEY_TEXT = StringDecoder.decode("");

    public final static String KEY_DIALOG_ICON = StringDecoder.decode("");
    public final static String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public final static String KEY_DIALOG_TEXT = StringDecoder.decode("");
    /**
     * Assigned in the static block below, which runs before any method can read it.
     */
    private final static String PREF_KEY_ENABLED;

    /** The preferences hold their listeners weakly: this keeps the one that initialize registers. */
    private static CrashReportConfigurer registered;

    /**
     * Set only by initialize; setupCrashReport and the listener dereference it, so an instance
     * made any other way fails with a NullPointerException.
     */
    private Context context = null;
    SharedPreferences preferences = null;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        PREF_KEY_ENABLED = StringDecoder.decode("");
    }

    /**
     * Mode and extras are applied before init and sendCrashReport are called. The handler receives
     * the application context, so it does not keep the caller's context, which may be an Activity.
     */
    private void setupCrashReport() {
        CrashLogger.logDebug(LOG_TAG, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
        CrashHandler crashHandler = CrashHandler.getInstance();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // 解析上报地址（结果未使用）
        Uri.parse(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        synchronized (crashHandler) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        crashHandler.setInteractionMode(ReportingInteractionMode.NOTIFICATION);
        Bundle crashResReportSenderBundle = new Bundle();
        // Icons come from the platform drawables and texts from this module's string resources.
        crashResReportSenderBundle.putInt(KEY_ICON, android.R.drawable.stat_notify_error);
        crashResReportSenderBundle.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        crashResReportSenderBundle.putInt(KEY_TITLE, R.string.crash_notif_title);
        crashResReportSenderBundle.putInt(KEY_TEXT, R.string.crash_notif_text);
        crashResReportSenderBundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        crashResReportSenderBundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        crashResReportSenderBundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        for (int i = 0; i < 10; i++) {
        }
        crashHandler.setExtras(crashResReportSenderBundle);

        crashHandler.init(context.getApplicationContext());

        crashHandler.sendCrashReport();
    }

    /**
     * Each call creates a new listener and overwrites registered; any earlier instance is not
     * unregistered here.
     */
    public static void initialize(Context context) {
        CrashReportConfigurer cf = new CrashReportConfigurer();
        cf.context = context;
        cf.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        cf.preferences.registerOnSharedPreferenceChangeListener(cf);
        registered = cf;


        boolean enabled = false;
        try {
            // The flag defaults to true when the key is absent. If getBoolean throws, for example
            // because the key holds a non-boolean value, enabled stays false and reporting stays
            // off.
            enabled = cf.preferences.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
        }

        if (enabled) {
            //配置启用crash功能,
            cf.setupCrashReport();
        } else {
            CrashLogger.logDebug(LOG_TAG, StringDecoder.decode("")
                    + cf.context.getPackageName() + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored. Turning the flag off restores the default handler,
        // whereas initialize only logs in that case.
        if (PREF_KEY_ENABLED.equals(key)) {
            boolean enabled = false;
            try {
                enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {
            }

            if (enabled) {
                //配置启用crash功能
                setupCrashReport();
            } else {
                CrashHandler.getInstance().restoreDefaultHandler();
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
