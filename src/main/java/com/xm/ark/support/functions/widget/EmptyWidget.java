/*
 * Placeholder home-screen widget provider whose layout acts as one large click target. Every
 * render, whether from the system's onUpdate or from setClickTarget, inflates empty_widget and
 * attaches a PendingIntent to R.id.root through bindRootClick. Two static fields are shared by all
 * instances. targetClass chooses between an intent aimed at that class and a plain launch intent,
 * and widgetCallback receives each lifecycle event, with type 2 for enable and disable and type 1
 * for receive and update.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;

/**
 * Implementation of App Widget functionality.
 * 占位 widget.
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * 窗口小部件的回调接口
     */
    private static IWidgetCallback widgetCallback;

    /**
     * 主体点击小部件启动的目标类
     */
    private static Class<?> targetClass;

    /**
     * 绑定小部件的整体点击事件
     *
     * @param context     上下文
     * @param RemoteViews 桌面小部件实体
     */
    private static void bindRootClick(Context context, RemoteViews RemoteViews) {
        // A non-null targetClass produces a component intent that names the class by its canonical
        // name. Otherwise a launch intent is built, so views rendered before setClickTarget still
        // get a click intent.
        PendingIntent pendingIntent = targetClass != null
                ? WidgetPendingIntentUtil.createComponentPendingIntent(context,
                StringDecoder.decode(""), targetClass.getCanonicalName())
                : WidgetPendingIntentUtil.createLaunchPendingIntent(context,
                StringDecoder.decode(""));
        // Binding to R.id.root makes the whole layout respond, not just a child view.
        RemoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    static void setClickTarget(Context context, Class<?> clazz) {
        // The target is kept statically so that later onUpdate renders reuse it.
        targetClass = clazz;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(
                context.getApplicationContext());
        RemoteViews RemoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindRootClick(context, RemoteViews);
        // Updating by ComponentName replaces the views of every instance of this provider in one
        // call, while onUpdate goes id by id.
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        appWidgetManager.updateAppWidget(componentName, RemoteViews);
    }

    /**
     * Passing null clears the callback; each lifecycle method null-checks before forwarding.
     */
    public static void setWidgetCallback(IWidgetCallback callback) {
        widgetCallback = callback;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is added. Two stat pairs are reported before the callback
        // is notified.
        AdStatsReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        AdStatsReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            widgetCallback.onDisable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches to onUpdate, onEnabled and the others first, so
        // the callback's specific event runs before its onReceive.
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[]
            appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id gets its own RemoteViews with the click intent bound.
            RemoteViews RemoteViews = new RemoteViews(context.getPackageName(), R.layout
                    .empty_widget);
            bindRootClick(context, RemoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, RemoteViews);
        }
        // The callback runs once, after all ids have been refreshed.
        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

}
