/*
 * Click listener that dismisses the PrivacyAgreementVChangeDialog it was built with and then
 * reports the click to SensorsDataAutoTrackHelper; the dismiss runs first, so the dialog still
 * closes if tracking throws.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogDismissListener implements View.OnClickListener {
    public final PrivacyAgreementVChangeDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public DialogDismissListener(PrivacyAgreementVChangeDialog dialog) {
        this.dialog = dialog;
    }
}
