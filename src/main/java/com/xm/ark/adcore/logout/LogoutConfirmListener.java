/*
 * Handles the tap that confirms cancelling a pending account logout. It resets device activation
 * with both flags false, then asks AdPrefsManager to fetch data. LogoutResponseListener and
 * LogoutErrorListener, both built for the same activity, handle the reply.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdPrefsManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.Objects;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public LogoutConfirmListener(LogoutHintActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity activity2 = this.activity;
        // Fails fast with a NullPointerException, before any state changes, if the listener was
        // built without an activity.
        Objects.requireNonNull(activity2);
        DeviceActivateManager.getInstance().setupDeviceActivate(false, false);
        AdPrefsManager.getInstance(activity2).fetchData(new LogoutResponseListener(activity2), new LogoutErrorListener(activity2));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The click is reported to Sensors Data analytics last, after the fetch has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
