/*
 * Shows two kinds of toast from the application context: a shared guide toast and a sync message
 * toast. The guide toast is built once when the class loads and then reused, and repeat calls
 * within five seconds are dropped; init only triggers that loading early. The sync toast is built
 * anew from a layout on each call.
 */
package com.quavafen.callmodule.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdPathResolver;

/**
 * Toast统一管理
 */

public class ToastHelper {

    /**
     * Shared guide toast; it stays null if setup fails, after which showGuideToast fails inside
     * its try block and only prints the error.
     */
    private static Toast toast;
    /**
     * Time in ms of the last guide toast shown; it starts at 0, so the first call always passes
     * the 5-second check.
     */
    private static long lastToastTime;

    static {
        // Built with the application context, so it can be shown without an activity.
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showGuideToast(String str) {
        // Empty or null text shows nothing and leaves the throttle time unchanged.
        if (TextUtils.isEmpty(str)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        try {
            long currentTime = System.currentTimeMillis();
            // Example: a toast shown at t blocks calls at t+3000 and t+5000, and one at t+5001
            // shows. The time is stored before showing, so a failed show still starts the wait.
            if (currentTime - lastToastTime > 5000) {
                lastToastTime = currentTime;
                ((GuideToastView) toast.getView()).setHtmlContent(str);
                // Placed at the top, 140 dp down, converted to pixels for this screen.
                toast.setGravity(Gravity.TOP, 0, AdPathResolver.dpToPx(Utils.getApp(), 140));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Each call builds its own toast, so sync messages are not throttled and do not share the
     * guide toast.
     */
    public static void showSyncToast(CharSequence message) {
        try {
            View toastRoot = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_mine_sync, null);
            ((TextView) toastRoot.findViewById(R.id.tv_message)).setText(message);
            Toast toast = new Toast(Utils.getApp());
            WindowManager wm = (WindowManager) Utils.getApp().getSystemService(StringDecoder.decode("WlpfVlZO"));
            wm.getDefaultDisplay().getHeight();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastRoot);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Calling this loads the class and so runs the static toast setup.
    public static void init() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
