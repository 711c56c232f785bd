package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/** What a widget provider hands on to the app: its updates, broadcasts, enabling and disabling. */
public interface IWidgetCallback {
    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int specifyAppWidgetId);

    void onReceive(Context context, Intent intent, int specifyAppWidgetId);

    void onEnable(Context context, int specifyAppWidgetId);

    void onDisable(Context context, int specifyAppWidgetId);
}
