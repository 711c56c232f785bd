/*
 * A notice dialog with a fixed layout that cannot be cancelled by back or outside taps. init sets
 * the title, builds a description ending in one link that reports click code (3,2) and opens the
 * policy page, and lets the close icon dismiss through DialogDismissListener. show reports code 3
 * after the base show. The constructor is protected, so only this package and subclasses can
 * create it.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdPathResolver;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

        @Override
        protected int getLayoutResource() {
                return R.layout.dialog_privacy_agreement_v_change_layout;
            }

        @Override
        protected void init() {
                setCancelable(false);

                TextView mTvDesc = findViewById(R.id.tv_desc);
                TextView mTvTitle = findViewById(R.id.tv_title);
                mTvTitle.setText(StringDecoder.decode(""));
                String agreement = null;
                if (!TextUtils.isEmpty(agreement)) {
                        TextView mTvDetail = findViewById(R.id.tv_detail);
                        mTvDetail.setText(Html.fromHtml(agreement));
                    }

                // The description is decoded text followed by a single link span built against
                // mTvDesc, and the whole builder is set on that view at once.
                SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
                builder.append(SpanUtils.with(mTvDesc).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                        AdPathResolver.reportClick(3,2);
                    ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour here is a decoded constant rather than a value passed in, as
                // PrivacyAgreementDialog does.
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
            }
        }).create());
            mTvDesc.setText(builder);

            // The close icon's listener is the only click handler this dialog installs, and the
            // dialog cannot be cancelled otherwise.
            findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(this));

        }


        @Override
        public void show() {
                super.show();
                // Reported after super.show, so the report follows display; 3 matches the first
                // code of this dialog's click report.
                AdPathResolver.reportShow(3);
            }

        protected PrivacyAgreementVChangeDialog(@NonNull Context context) {
                super(context);
            }

}
