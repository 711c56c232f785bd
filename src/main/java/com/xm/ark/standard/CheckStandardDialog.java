/*
 * Shows a fixed-width result dialog that cannot be cancelled by touching outside it or pressing
 * back. showWithMessage stores the text and then shows the dialog, and onCreate copies that text
 * into the result view when the views are built; either button closes the dialog.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {

    private String message;
    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 305 dp converted to pixels for the current screen, and 0.8 dims most of
        // what lies behind the dialog.
        lp.width = PxUtils.dip2px(305);
        lp.dimAmount = 0.8F;
        window.setAttributes(lp);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // The text is set only when a message was stored before the views were built;
        // showWithMessage ensures this by assigning before calling show, while a plain show keeps
        // the layout's default text.
        if (message != null) {
            TextView resultView = findViewById(R.id.result);
            resultView.setText(message);
        }
        setCancelable(false);
    }

    public void showWithMessage(String message) {
        this.message = message;
        super.show();
    }

    // The dialog can only be closed with its buttons.
    @Override
    public void onBackPressed() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons simply dismiss, and the click is reported to the analytics helper
        // afterwards whichever view was tapped.
        int vid = v.getId();
        if (vid == R.id.ok_btn) {
            dismiss();
        } else if (vid == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
