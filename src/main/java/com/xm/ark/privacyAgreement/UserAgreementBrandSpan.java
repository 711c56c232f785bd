/*
 * Clickable span for the user-agreement link text inside PrivacyAgreementAgainDialog. A tap
 * reports a click with the dialog's type and code 1, opens the agreement page through the
 * ISupportService found via ModuleService, and then passes the widget to
 * SensorsDataAutoTrackHelper.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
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

class UserAgreementBrandSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    UserAgreementBrandSpan(PrivacyAgreementAgainDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Code 1 marks the user-agreement link; PrivacyPolicySpan reports 2 for the policy link of
        // the same dialog.
        AdPathResolver.reportClick(dialog.getDialogType(), 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        // Tracking runs after the page launch, so if the launch throws, no tracking call is made.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets underline and link color first; the parsed color set next overrides
        // only the color and keeps the underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
