/*
 * Builds PendingIntents that open an activity of this app from a widget, either the package's
 * launch activity or a named component. Both paths set FLAG_ACTIVITY_NEW_TASK, pick a request code
 * from the widget type and use FLAG_UPDATE_CURRENT. Each wraps PendingIntent.getActivity with
 * analytics hooks before and after the call.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String type) {
        PackageManager packageManager = context.getPackageManager();
        // The app must declare a launch activity, because the returned intent is used directly on
        // the next line.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is required because the start may come from a non-activity context such as a
        // widget host.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(type);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and replaces its extras
        // with those of the new intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
        return pendingIntent;
    }

    /**
     * Source-only annotation that marks the valid widget type strings; the constants are decoded
     * when the class loads.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");

        String type1X1 = StringDecoder.decode("");
    }

    /**
     * Maps one type to 2 and every other string to 3, so different widget types get separate
     * PendingIntents instead of overwriting each other.
     */
    private static int getRequestCode(@IntentType String type) {
        if (StringDecoder.decode("").equals(type)) {
            return 2;
        } else {
            return 3;
        }
    }


    static PendingIntent createComponentPendingIntent(Context context, @IntentType String type, String className) {
        Intent intent = new Intent();
        // className must name an activity in this package for getActivity to start it.
        ComponentName componentName = new ComponentName(context, className);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(type);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
        return pendingIntent;
    }
}
