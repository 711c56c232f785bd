/*
 * Click listener that dismisses the SiJiSettingSuccessDialog passed in, then reports the click to
 * Sensors analytics.
 */
package com.xm.sijicallshow.dialog

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SiJiDismissListener(val dialog: SiJiSettingSuccessDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
