/*
 * Shows toasts so that on API level 25 each one gets its internal handler swapped by
 * Api25Toast.hook before use. makeText builds a fresh toast per call, while showSingleToast keeps
 * one shared toast in a static field and only updates its text. That way rapid messages replace
 * each other instead of queueing. The shared toast is created lazily on the UI thread.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class ToastUtils {

    /**
     * Shared toast for showSingleToast; its duration is fixed by whichever overload creates it
     * first.
     */
    private static Toast sIns;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == 25) {
            Api25Toast.hook(toast);
        }
        return toast;
    }

    public static void showSingleToast(final Context context, final String msg) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            // Built from the application context because the toast outlives the
                            // caller in a static field; the empty text is replaced before every
                            // show.
                            sIns = Toast.makeText(context.getApplicationContext(),
                                    "", Toast.LENGTH_LONG);

                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(sIns);
                            }
                        }
                    }
                }

                sIns.setText(msg);
                sIns.show();
            }
        }, false);
    }

    public static void showSingleToast(final Context context, final String msg, final boolean isLongType) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            // isLongType only matters on the very first call; once sIns exists,
                            // later calls keep its original duration.
                            sIns = Toast.makeText(context.getApplicationContext(),
                                    "", isLongType ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(sIns);
                            }
                        }
                    }
                }

                sIns.setText(msg);
                sIns.show();
            }
        }, false);
    }

    /**
     * Resolves the string resource and delegates, so resource-based toasts get the same API 25
     * hook.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
