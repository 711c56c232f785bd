/*
 * Click listener for a CommonTitleBar's back action; it finishes the hosting activity and then
 * reports the click to the Sensors Data analytics helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

/**
 * TitlBar后退操作监听器。
 *
 */
public final class TitleBarBackListener implements View.OnClickListener {
    public TitleBarBackListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        CommonTitleBar titleBar = this.titleBar;
        Context context = this.context;
        // Throws NullPointerException when the title bar is null, before the activity is touched.
        Objects.requireNonNull(titleBar);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        // Skips finish when the activity is already finishing, so repeated taps do not finish it
        // twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public final CommonTitleBar titleBar;
    public final Context context;
}
