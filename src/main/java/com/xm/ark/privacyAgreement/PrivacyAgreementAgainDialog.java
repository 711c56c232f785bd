/*
 * Shows a dialog that cannot be cancelled, with detail text built from decoded fragments and two
 * clickable link spans. The activation manager's style picks the span classes. showWithChoices
 * stores the two callbacks, shows the dialog, then reports the show. Each button reports its
 * choice with the dialog type, dismisses without animation, then runs its callback if one is set.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import unnamed.AdPathResolver;

/**
 * The second privacy dialog, shown when the user disagrees: agree after all, or leave.
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Passed to every report call, so shows and clicks are attributed to this kind of dialog.
     */
    private final int dialogType;
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    public int getDialogType() {
        return dialogType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_again_layout;
    }

    @Override
    protected void init() {
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it,
        // and the user must leave through one of the two buttons.
        setCancelable(false);
        TextView title = findViewById(R.id.tv_title);
        title.setText(StringDecoder.decode(""));
        TextView detail = findViewById(R.id.tv_detail);
        SpannableStringBuilder builder = new SpannableStringBuilder(StringDecoder.decode(""));
        // Any style other than 0 selects the brand spans for both links.
        boolean brandStyle = DeviceActivateManager.getInstance().getStyle() != 0;
        appendLink(builder, StringDecoder.decode(""), brandStyle ? new UserAgreementBrandSpan(this) : new UserAgreementSpan(this));
        builder.append(StringDecoder.decode(""));
        appendLink(builder, StringDecoder.decode(""), brandStyle ? new AgainDialogPolicySpan(this) : new PrivacyPolicySpan(this));
        detail.setText(builder);
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        detail.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.agree).setOnClickListener(v -> {
            // 1 marks agree and 2 marks disagree in the button report.
            AdPathResolver.reportButton(dialogType, 1);
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // dialog does so after this one is gone.
            dismissNoAnimation();
            if (agreeCallback != null) {
                agreeCallback.run();
            }
        });
        findViewById(R.id.disagree).setOnClickListener(v -> {
            AdPathResolver.reportButton(dialogType, 2);
            dismissNoAnimation();
            if (disagreeCallback != null) {
                disagreeCallback.run();
            }
        });
    }

    private static void appendLink(SpannableStringBuilder builder, String text, Object span) {
        // start is taken before appending, so the span covers exactly the appended text.
        // EXCLUSIVE_EXCLUSIVE keeps later appends, such as the joining fragment, out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showWithChoices(Runnable agreeCallback, Runnable disagreeCallback) {
        // The callbacks are stored before show(), so they are set before any button can be tapped.
        // A null callback is simply skipped on click.
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        AdPathResolver.reportShow(dialogType);
    }
}
