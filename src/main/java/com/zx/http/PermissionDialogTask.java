/*
 * Shows a BottomActionDialog on the given activity and maps its three buttons to outcomes: the
 * middle button reports authorization through the callback, the bottom button reports refusal, and
 * the close button logs a message and starts an activity from a decoded intent action and URI.
 * Each handler dismisses the dialog first and then reports the click to the analytics auto-track
 * helper.
 */
package com.zx.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionDialogTask implements Runnable {
    public final Activity activity;
    public final PermissionCallback callback;

    public PermissionDialogTask(PermissionTaskOwner owner, Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The listeners are attached before show, so every button is wired when the dialog
            // appears.
            final BottomActionDialog dialog = new BottomActionDialog(this.activity);
            dialog.middleListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    PermissionDialogTask.this.callback.onAuthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.bottomListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    PermissionDialogTask.this.callback.onUnauthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.closeListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // This path calls neither callback method, so the caller hears nothing about
                    // authorization when the dialog is closed.
                    dialog.dismiss();
                    Logger3.logInfo(StringDecoder.decode(""));
                    Uri uri = Uri.parse(StringDecoder.decode(""));
                    Intent intent = new Intent(StringDecoder.decode(""), uri);
                    PermissionDialogTask.this.activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.show();
        } catch (Throwable e) {
            // Any failure building or showing the dialog is reported with a decoded message prefix
            // and not rethrown, so neither callback runs.
            StringBuilder sb = TextBuilders.newStringBuilder(StringDecoder.decode(""));
            ErrorReporter.report(e, sb);
        }

    }
}
