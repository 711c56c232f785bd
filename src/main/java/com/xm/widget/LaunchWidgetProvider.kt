/*
 * Subclasses fix a ShortcutType. On each update, every placed widget of that subclass gets one
 * click action that opens the app's launch activity, carrying that type and the subclass name as
 * extras.
 */
package com.xm.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.biogr.gtsextran.R

/** A home-screen widget that opens the app's launch screen, which tracks the launch by the widget's [type]. */
open class LaunchWidgetProvider(private val type: ShortcutType) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // If the package has no launch intent, an empty Intent is used. javaClass is the runtime
        // subclass, so for Widget1x1 the name extra is "Widget1x1".
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .putExtra("shortcut_type", type.name)
            .putExtra("shortcut_name", javaClass.simpleName)
        // PendingIntents differ by request code but not by extras. Using type.ordinal keeps one
        // PendingIntent per widget type, so updating WIDGET_CALL with FLAG_UPDATE_CURRENT does not
        // overwrite the extras of WIDGET_1X1.
        val pending = PendingIntent.getActivity(
            context, type.ordinal, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val views = RemoteViews(context.packageName, R.layout.widget_launch)
        views.setOnClickPendingIntent(R.id.widget_root, pending)
        // The same RemoteViews go to every id passed in this update.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
