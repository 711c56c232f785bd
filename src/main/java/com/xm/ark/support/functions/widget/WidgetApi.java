/*
 * Public entry point for the widget guide. prepare resets state, installs the view generator and,
 * on Android O or newer when not dismissed today, fetches remote config asynchronously.
 * checkAndShowGuideConfirmDialog then decides whether to show WidgetGuideDialog. guideState is
 * shared static state: -1 before prepare, 0 while preparing, 1 while the request is in flight and
 * 2 once settled. A check made before state 2 is stored in pendingAction and replayed on the UI
 * thread when onConfigResponse finishes, so it uses the freshly saved flags.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsReporter;

import org.json.JSONObject;

/**
 * 窗口小部件相关模块申明的接口
 * <p>
 * 外部使用流程
 * <p>
 * 1.调用 prepare 触发配置拉取
 * <p>
 * 2.调用 checkAndShowGuideConfirmDialog 展示引导弹窗
 * <p>
 * 3.在回调中获取到能订阅当前弹窗状态信息，做后续的安排
 */
public class WidgetApi {

    private static int guideState = -1;
    private static Runnable pendingAction;

    /**
     * 安卓 O 及以上的小部件相关功能的入口
     * <p>
     * 调用本方法会触发配置拉取流程
     *
     * @param context 上下文
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // Reset first so that a repeated prepare starts the state machine over.
        guideState = 0;
        setWidgetViewGenerator(generator);
        // Below O no request is made and the state goes straight to 2, so later checks run
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            guideState = 2;
            return;
        }
        // Already dismissed today: the network request is skipped and the state is settled.
        if (WidgetSpUtil.getInstance(context).isDismissedToday()) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            guideState = 2;
            return;
        }
        guideState = 1;
        Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));

        // Both success and error route to onConfigResponse, so the state reaches 2 either way.
        new WidgetNetController(context).requestData(response -> onConfigResponse(context, true,
                response, null), error -> onConfigResponse(context, false, null, error));
    }

    /**
     * 设置占位小部件的点击目标
     *
     * @param context
     * @param emptyWidgetTarget
     */
    public static void setEmptyWidgetClickTarget(Context context,
                                                 Class<?> emptyWidgetTarget) {
        // A null target is ignored and any earlier target stays in place.
        if (emptyWidgetTarget != null) {
            EmptyWidget.setClickTarget(context, emptyWidgetTarget);
        }
    }

    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        if (generator != null) {
            // The adapter forwards every call to the generator. The generator itself also goes to
            // EmptyWidget, so both providers report to it. A null generator leaves the earlier
            // listeners in place.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                return generator.generateWidgetView(context);
                }

                @Override
                public void onEnable(Context context, int type) {
                    generator.onEnable(context, type);
                }

                @Override
                public void onDisable(Context context, int type) {
                    generator.onDisable(context, type);
                }

                @Override
                public void onReceive(Context context, Intent intent,
                                      int type) {
                    generator.onReceive(context, intent, type);
                }

                @Override
                public void onUpdate(Context context,
                                     AppWidgetManager appWidgetManager, int[] appWidgetIds, int
                                             type) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, type);
                }

            });
            EmptyWidget.setWidgetCallback(generator);
        }

    }

    /**
     * 主动展示确认开启引导弹窗
     *
     * @param context         上下文
     * @param fragmentManager Fragment 管理器
     * @param callback        回调
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager fragmentManager,
                                                      final CheckCallback callback) {
        // Delegates with a null builder.
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
    }

    /**
     * 主动展示引导弹窗
     *
     * @param context         上下文
     * @param fragmentManager Fragment 管理器
     * @param callback        回调
     * @param builder         弹窗Builder
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager fragmentManager,
                                                      final CheckCallback callback,
                                                      @Nullable WidgetGuideDialog.Builder
                                                              builder) {
        // Below O the callback is skipped straight away, before the state check, so no exception
        // is thrown even if prepare was never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            return;
        }
        // 未调用 prepare 时不允许展示
        if (guideState == -1) {
            // Thrown when prepare has not run.
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // States 0 and 1 defer the check. Each call overwrites pendingAction, so only the latest
        // deferred request survives.
        if (guideState != 2) {
            pendingAction = () -> showGuideDialogIfNeeded(context, fragmentManager, callback,
                    builder);
        } else {
            showGuideDialogIfNeeded(context, fragmentManager, callback, builder);
        }
    }

    private static void showGuideDialogIfNeeded(Context context, FragmentManager fragmentManager,
                                                CheckCallback callback,
                                                WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean widgetEnabled = spUtil.isGuideEnabled();
        boolean guideEnabled = spUtil.isNotifyEnabled();
        boolean widgetAdded = spUtil.isWidgetAdded();
        boolean showToday = spUtil.isShownToday();
        // The dialog shows only when widgetEnabled is false, guideEnabled is true, widgetAdded is
        // false and showToday is false. For example, widgetAdded true with the other three passing
        // goes to the third else branch.
        if (!widgetEnabled && guideEnabled && !widgetAdded && !showToday) {
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            AdStatsReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // Recording the day makes showToday true, blocking a second dialog that day.
            spUtil.recordShownDay();
        } else if (widgetEnabled) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (!guideEnabled) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (widgetAdded) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (showToday) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        }
    }

    private static void onConfigResponse(Context context, boolean success,
                                         JSONObject response, VolleyError error) {
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            // The day is recorded only on success; a failed request leaves it unchanged.
            spUtil.recordDismissDay();
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // optBoolean yields false for a missing or non-boolean key, so absent config disables
            // both flags.
            boolean widgetEnabled = response.optBoolean(StringDecoder.decode(""));
            boolean guideEnabled = response.optBoolean(StringDecoder.decode(""));
            spUtil.setWidgetEnabled(widgetEnabled);
            spUtil.setGuideEnabled(guideEnabled);
        } else {
            // On failure the saved flags keep their earlier values.
            error.printStackTrace();
        }
        // Settled here so that checks made from now on run at once instead of deferring.
        guideState = 2;
        if (pendingAction != null) {
            // Posted to the UI thread because the replayed check may show a dialog through a
            // FragmentManager.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                // Cleared after running so a later response does not replay it.
                pendingAction = null;
            });
        }
    }

    /**
     * Callers get onSkipShow when no dialog is shown, and DialogInterface's dismiss notification
     * otherwise via the listener type.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        void onSkipShow();
    }
}
