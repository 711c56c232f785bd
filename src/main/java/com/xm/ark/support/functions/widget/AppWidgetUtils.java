/*
 * Asks the launcher to pin an app widget, by default NewAppWidget, onto the home screen. A pin
 * request is made only on Android 8.0 (API 26) or later and only when the launcher reports pin
 * support. It passes a broadcast PendingIntent aimed at the widget class as the success callback.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {
    /**
     * Convenience overload that pins NewAppWidget.
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
         for (int abcdefg = 0; abcdefg < 10; abcdefg++){
        }
    }

    // Asks the launcher to pin the given widget provider (API 26+)
    public static void addAppWidgetShortCuts(Context context, Class widgetCls) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // Below API 26 the pinning API does not exist, so the call returns without doing anything
        // and without a fallback.
        if (currentAPIVersion >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context, widgetCls);
            Bundle myExtras = new Bundle();
            // isRequestPinAppWidgetSupported is false when the current launcher cannot pin
            // widgets; in that case no request is made.
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                // The callback intent targets the widget provider class, so the provider receives
                // a broadcast once the user confirms the pin.
                Intent pinnedWidgetCallbackIntent = new Intent(context, widgetCls);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one
                // PendingIntent and replace its extras instead of creating new ones.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Shows the system pin prompt; nothing is pinned until the user accepts it.
                mAppWidgetManager.requestPinAppWidget(myProvider, myExtras, successCallback);
            } else {
                String TAG = NewAppWidget.TAG;
                StringDecoder.decode("");
            }
        }
        if (System.currentTimeMillis() < currentAPIVersion){
            System.out.println("i am a java");
        }
    }
}
