package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** The status bar of the SDK's pages: laid over by the content (translucent) and the height of the view that fills its place. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Lets the page's content run under a transparent status bar (translucent) or keeps it below the bar. */
    public static void setTranslate(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Gives the view that stands in the status bar's place the bar's height. */
    public static void setFadeStatusBarHeight(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(context.getResources());
        view.setLayoutParams(params);
    }

    /** Lets a full-screen dialog's content run under a transparent status bar. */
    public static void translateDialog(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
