/*
 * Clickable span for user-agreement link text in PrivacyAgreementAgainDialog, with the same click
 * behavior as UserAgreementBrandSpan: report code 1 with the dialog type, open the agreement page
 * through ISupportService, then notify SensorsDataAutoTrackHelper.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdPathResolver;

class UserAgreementSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    UserAgreementSpan(PrivacyAgreementAgainDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Same code 1 as UserAgreementBrandSpan, so analytics cannot tell which of the two
        // agreement spans was tapped.
        AdPathResolver.reportClick(dialog.getDialogType(), 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Default link styling is applied first so that only the color is replaced and the
        // underline stays.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
