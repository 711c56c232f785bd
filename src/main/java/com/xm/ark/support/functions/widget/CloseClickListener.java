/*
 * Handles the close button of the widget guide dialog: it dismisses the dialog and then reports
 * the click to analytics.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseClickListener implements android.view.View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        WidgetGuideDialog widgetGuideDialog = this.dialog;
        // Dismissing runs WidgetGuideDialog.onDismiss, which may save the checkbox choice and call
        // the caller's listener.
        widgetGuideDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CloseClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
