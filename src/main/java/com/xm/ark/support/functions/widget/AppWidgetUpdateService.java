/*
 * Runs a background service that reports which home-screen widget was tapped and can keep every
 * widget refreshed on a timer. onStartCommand reads a type string from the start intent's extras.
 * It matches that type against the two click constants and sends the matching pair to
 * AdStatsReporter and the debug log. A main-thread Handler repeats NewAppWidget.updateAllWidgets
 * every 3 seconds once message 1 is sent, and onDestroy ends that cycle.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.AdStatsReporter;

public class AppWidgetUpdateService extends Service {
    /**
     * Extra keys that callers put in the start intent and that onStartCommand reads back from its
     * Bundle.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    /**
     * Values expected under EXTRA_TYPE; onStartCommand compares the type it reads against each of
     * these.
     */
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    @Override
    public IBinder onBind(Intent intent) {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }


    // Refreshes all widgets every 3 seconds while message 1 keeps being posted
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                // Re-posting from inside the handler keeps the cycle going by itself until message
                // 1 is removed.
                sendEmptyMessageDelayed(1, 3000);
            }
             for (int abcdefg = 0; abcdefg < 10; abcdefg++){
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        String TAG = NewAppWidget.TAG;
        StringDecoder.decode("");
        // Removing pending message 1 stops the self-reposting refresh loop; without it the handler
        // would keep refreshing widgets and keep this destroyed service reachable.
        handler.removeMessages(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        String TAG = NewAppWidget.TAG;
        StringDecoder.decode("");
        // The intent can be null when the system restarts the service after killing it, so a null
        // intent or one without extras skips all reporting.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null){
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivityClassFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // Calling equals on the constant gives false when the type extra is absent, so an
            // unknown or missing type falls through both branches.
            if (TYPE_1X1_CLICK.equals(type)){
                AdStatsReporter.getInstance(AppWidgetUpdateService.this)
                        .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logDebug(TAG, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }else if (TYPE_3X1_CLICK.equals(type)){
                AdStatsReporter.getInstance(AppWidgetUpdateService.this)
                        .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logDebug(TAG, StringDecoder.decode(""));
                 for (int abcdefg = 0; abcdefg < 10; abcdefg++){
                }
            }
        }
        // The default Service result asks the system to restart the service after it is killed,
        // which is why a null intent must be handled above.
        int superDefaultResult = super.onStartCommand(intent, flags, startId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return superDefaultResult;
    }
}
