/*
 * A clickable text span for PrivacyAgreementAgainDialog: a tap reports a click tagged with the
 * dialog's type and the value 2, opens the policy page through the support service with the
 * dialog's context, then notifies the analytics auto-tracker; drawing keeps the base link style
 * but overrides its colour with a decoded constant.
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

class AgainDialogPolicySpan extends ClickableSpan {

    /**
     * Kept so the click handler reads the dialog's type and context when the tap happens, not when
     * the span is built.
     */
    final PrivacyAgreementAgainDialog dialog;

    AgainDialogPolicySpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        AdPathResolver.reportClick(dialog.getDialogType(), 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
    }
}
