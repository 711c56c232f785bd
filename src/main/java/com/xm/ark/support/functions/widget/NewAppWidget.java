/*
 * Main widget provider. Views come from a statically registered IWidgetUpdateListener when one is
 * set, or else from a layout looked up by name in the app's package, falling back to
 * R.layout.new_app_widget. All rendering goes through performUpdate, which targets either one
 * widget id or, given NULL_ID, every instance of this provider. onEnabled marks the hint flag,
 * reports a stat and may request the EmptyWidget placeholder shortcut, while onDisabled resets the
 * flag. Each lifecycle event is also forwarded to the listener with type 1, which
 * WidgetApi.setWidgetViewGenerator installs.
 */
package com.xm.ark.support.functions.widget;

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
 */
public class NewAppWidget extends AppWidgetProvider {

    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Sentinel that performUpdate treats as "all instances"; any other value is passed to
     * updateAppWidget as a single id.
     */
    public static final int NULL_ID = -999;


    /**
     *  窗口小部件更新的回调接口
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * 更新所有发出的小部件
     */
    static void updateAllWidgets(Context context) {
        // A null manager makes performUpdate fetch one itself.
        performUpdate(context, null, NULL_ID);
    }

    /**
     * 更新小部件
     *
     * @param context        上下文
     * @param widgetId       小部件 ID
     */
    static void updateWidget(Context context,
                             AppWidgetManager appWidgetManager, int widgetId) {
        performUpdate(context, appWidgetManager, widgetId);
    }

    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int
            widgetId) {
        // Only reached with null from updateAllWidgets; the system path always supplies a manager.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews remoteViews;
        // A registered listener takes priority, and its RemoteViews are used as returned, skipping
        // the layout lookup.
        if (updateListener != null) {
            remoteViews = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logInfo(TAG, StringDecoder.decode(""));
            // 约定的 RemoteViews 布局标识，找不到时使用默认布局
            String resourcePackageName = context.getPackageName();
            // getIdentifier returns 0 when no resource matches, so the <= 0 check falls back to
            // the bundled layout.
            int layoutId = context.getResources().getIdentifier(StringDecoder.decode(""),
                    StringDecoder.decode(""), context.getPackageName());
            if (layoutId <= 0) {
                layoutId =  R.layout.new_app_widget;
            }
            remoteViews = new RemoteViews(resourcePackageName, layoutId);
        }

        Logger.logDebug(TAG, StringDecoder.decode("") + widgetId);
        // For example, widgetId 5 refreshes only that instance, while NULL_ID refreshes all
        // instances through the provider's ComponentName.
        if (widgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class),
                    remoteViews);
        }
    }

    /**
     * 按配置添加占位小部件的快捷方式
     *
     * @param context
     */
    private void addShortcutsIfNeeded(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // The shortcut is requested only when both stored flags are true.
        if (spUtil.isNotifyEnabled() && spUtil.isHintShown()) {
            try {
                // Exceptions are printed and swallowed so onEnabled carries on; the stat pair
                // below is reported even if the request threw.
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdStatsReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            // The else-if order logs the notify reason when both flags are false.
            if (!spUtil.isNotifyEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            } else if (!spUtil.isHintShown()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            }
        }
    }

    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        updateListener = listener;
    }


    @Override
    public void onEnabled(Context context) {
        StringDecoder.decode("");

        // Runs before addShortcutsIfNeeded, which reads isHintShown.
        WidgetSpUtil.getInstance(context).markHintShown();
        AdStatsReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));

        addShortcutsIfNeeded(context);

        // 调用外部接口回调
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        // Runs when the last instance is removed.
        WidgetSpUtil.getInstance(context).resetHintFlag();
        // 调用外部接口回调
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches to the lifecycle methods first, so the listener sees the specific event
        // before onReceive.
        super.onReceive(context, intent);
        // 调用外部接口回调
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[]
            appWidgetIds) {
        StringDecoder.decode("");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id goes through performUpdate, so a registered listener's onWidgetUpdate is
            // called once per id.
            updateWidget(context, appWidgetManager, appWidgetId);
        }

        // 调用外部接口回调
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    /**
     * Adds view generation on top of the plain lifecycle callbacks.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {

        RemoteViews onWidgetUpdate(Context context);
    }


}
