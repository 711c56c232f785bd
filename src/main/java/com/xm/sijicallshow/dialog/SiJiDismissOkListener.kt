/*
 * OK-button listener; like SiJiDismissListener, it dismisses the dialog and then records the
 * click.
 */
package com.xm.sijicallshow.dialog

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SiJiDismissOkListener(val dialog: SiJiSettingSuccessDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
