/*
 * Shows the consent dialog and routes the user's answer to the callbacks given to
 * showWithCallbacks. init picks the texts by device style and wires two buttons: agree dismisses
 * without animation and hands over to checkPrivacyDelay, which runs the agree callback at once or
 * one second later on the UI thread. Disagree opens a PrivacyAgreementAgainDialog of type 2 whose
 * two choices either follow that same agree path or run the disagree callback and dismiss.
 * buildPrivacyText assembles the body with two tappable links to the agreement and policy pages,
 * and each step also sends report events.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.AdPathResolver;
import unnamed.NetReporter;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Run only after a refusal in this dialog and then the refusal choice in the follow-up dialog;
     * may be null, so its one call site checks first.
     */
    private Runnable disagreeCallback;

    /**
     * Run once the user agrees, here or in the follow-up dialog; null-checked before every call,
     * so a dialog opened with plain show() just closes on agree.
     */
    private Runnable agreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects the default layout and any other value the green one; init branches on
        // the same value, so tv_title, tv_detail, agree and disagree must exist in both layouts,
        // while tv_desc is only looked up in the default one.
        if (DeviceActivateManager.getInstance().getStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @Override
    @SuppressLint("")
    protected void init() {
        // Back presses and outside taps cannot close it, so the user has to answer through the
        // buttons.
        setCancelable(false);
        if (DeviceActivateManager.getInstance().getStyle() == 0){
                TextView mTvDesc = findViewById(R.id.tv_desc);
                AppUtils.getAppName(getContext(), getContext().getPackageName());
                TextView mTvTitle = findViewById(R.id.tv_title);
                mTvTitle.setText(StringDecoder.decode(""));
                TextView mTvDetail = findViewById(R.id.tv_detail);
                // The second argument is the colour string both link spans in buildPrivacyText
                // pass to Color.parseColor, so it must be in a form that method accepts.
                mTvDetail.setText(buildPrivacyText(mTvDetail, StringDecoder.decode("")));
                mTvDesc.setText(StringDecoder.decode(""));

            } else {
                AppUtils.getAppName(getContext(), getContext().getPackageName());
                TextView mTvTitle = findViewById(R.id.tv_title);
                mTvTitle.setText(StringDecoder.decode(""));
                TextView mTvDetail = findViewById(R.id.tv_detail);
                mTvDetail.setText(buildPrivacyText(mTvDetail, StringDecoder.decode("")));
            }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Agree path: report the button and event, close without the exit animation, then
                // decide when the agree callback runs.
                AdPathResolver.reportButton(1, 1);
                NetReporter.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivateManager.getInstance().getDeviceId());
                // Dismissing first means the callback, immediate or delayed, runs with this dialog
                // already gone.
                dismissNoAnimation();
                checkPrivacyDelay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                    AdPathResolver.reportButton(1,2);
                NetReporter.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivateManager.getInstance().getDeviceId());
                // Refusing does not end the flow: a second dialog of type 2 asks again, and this
                // dialog stays open beneath it until one of its choices is made.
                PrivacyAgreementAgainDialog agreementAgainDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                // The first runnable repeats the agree path; the second reports the refusal, runs
                // the disagree callback and closes this dialog.
                agreementAgainDialog.showWithChoices(new Runnable() {
                    @Override
                    public void run() {
                        NetReporter.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                DeviceActivateManager.getInstance().getDeviceId());
                        dismissNoAnimation();
                        checkPrivacyDelay();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        NetReporter.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                DeviceActivateManager.getInstance().getDeviceId());
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        // An animated dismiss, unlike the agree paths, and only after the disagree
                        // callback has returned.
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Runs the agree callback at once, or delayed when already agreed or the channel asks for a delay
    private void checkPrivacyDelay() {

            if (AdPathResolver.isAgreed()){
                runAgreeCallbackDelayed();
                return;
            }
            List<String> delayCallbackChannels = AdCoreManager.getSceneAdParams().getPrivacyDelayCallbackChannels();
        String channel = AdCoreManager.getChannel();

        // A null channel list skips the scan; each list entry is the receiver of equals, so a null
        // current channel matches nothing. Example: list [a, b] with channel b matches the second
        // entry and the callback is delayed.
        if (delayCallbackChannels!=null){
                for (String channelId : delayCallbackChannels) {
                        if (channelId.equals(channel)) {
                                runAgreeCallbackDelayed();
                                return;
                            }
                    }
            }

            // Reached when neither condition holds; the callback runs synchronously on the
            // caller's thread, here inside the click handler.
            if (agreeCallback != null) {
                agreeCallback.run();
            }
    }

    private void runAgreeCallbackDelayed() {
            // The field is read when the 1000 ms delay ends, so whatever agreeCallback holds at
            // that moment is what runs.
            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                            if (agreeCallback != null) {
                                    agreeCallback.run();
                                }
                        }
                }, 1000);
    }

    /**
     * Builds the detail text in order: a lead-in around the app name, an optional sentence with
     * the scene params' company name, an optional company string read from storage, then the
     * agreement link and policy link between decoded text pieces. The two links differ only in
     * their report codes (1,1 and 1,2) and the page they open; both are coloured with linkColor.
     */
    private CharSequence buildPrivacyText(TextView mTvDetail, String linkColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Null is the default when nothing is stored; TextUtils.isEmpty below treats null and zero
        // length alike, so either skips this part.
        String reportCompany = AdPathResolver.getStorage(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
            SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")+appName+ StringDecoder.decode("")).create();
        if (!TextUtils.isEmpty(AdCoreManager.getSceneAdParams().getCompanyName())) {
            // The format receives the app name first and the company name second.
            builder.append(String.format(StringDecoder.decode(""), appName, AdCoreManager.getSceneAdParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(reportCompany)) {
                // A newline follows the stored company text to separate it from the link sentence.
                builder.append(reportCompany).append("\n");
            }
            builder.append(StringDecoder.decode(""));
            builder.append(SpanUtils.with(mTvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                        AdPathResolver.reportClick(1,1);
                    ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is parsed again on every draw from the caller's linkColor.
                ds.setColor(Color.parseColor(linkColor));
            }
        }).create()).append(StringDecoder.decode(""))
        .append(SpanUtils.with(mTvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                        AdPathResolver.reportClick(1,2);
                    ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(linkColor));
            }
        }).create()).append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        return builder;
    }

    /**
     * Stores both callbacks before showing, so the button handlers find them when clicked; either
     * may be null. The show report and event are sent after show returns.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
                this.agreeCallback = agreeCallback;
                this.disagreeCallback = disagreeCallback;
                show();
                AdPathResolver.reportShow(1);
                NetReporter.getInstance().reportEvent(StringDecoder.decode(""), null,
                        DeviceActivateManager.getInstance().getDeviceId());
        }

    }
