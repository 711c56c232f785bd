/*
 * Gives widget controllers a shared base. generateWidgetView inflates the subclass's layout into a
 * fresh RemoteViews and lets the subclass fill it through bindViews. The helpers build click
 * PendingIntents through WidgetPendingIntentUtil and trigger a refresh of every widget through
 * NewAppWidget. The widget lifecycle callbacks default to no-ops.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater{

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // Builds a new RemoteViews on each call, so bindViews must set every view it wants shown,
        // because nothing carries over from a previous render.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    protected PendingIntent generateClickPendingIntent(Context context, String targetClass){
        // Creates an intent that opens the named component when the widget is tapped.
        return WidgetPendingIntentUtil.createComponentPendingIntent(context, StringDecoder.decode(""), targetClass);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context){
        // Creates an intent that starts the app's launch activity when the widget is tapped.
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    protected void notifyWidgetDataChange(Context context){
        // Refreshes every instance of NewAppWidget rather than only the widget that changed.
        NewAppWidget.updateAllWidgets(context);
    }

    /**
     * Empty defaults so subclasses override only the lifecycle callbacks they need.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int specifyAppWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int specifyAppWidgetId) {

    }

    @Override
    public void onEnable(Context context, int specifyAppWidgetId) {

    }

    @Override
    public void onDisable(Context context, int specifyAppWidgetId) {

    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews remoteViews);
    
}
