/*
 * A dialog fragment that invites the user to add the app's home screen widget. show() turns an
 * optional Builder into a DialogBean and stores the dismiss callback before it displays the
 * dialog. onCreateView inflates the layout, and onViewCreated fills in the image and texts,
 * keeping the layout's defaults for any empty value. The add button reports a stats pair, requests
 * the widget shortcut and dismisses, while the close button only dismisses. Both paths end in
 * onDismiss, which marks the widget as added if the checkbox is ticked and then calls the caller's
 * listener.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;

public class WidgetGuideDialog extends BaseDialog {

    /**
     * The default is an empty bean with no image and null texts, so onViewCreated keeps every
     * layout default when the instance was not set up through show().
     */
    private DialogBean dialogBean = new DialogBean();

    /**
     * Assigned in onViewCreated and read in onDismiss, so the view must be created before any
     * dismissal.
     */
    private CheckBox checkBox;

    /**
     * The caller's callback from show(); it may be null, and onDismiss checks for that.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * A null or empty string leaves the view's text from the layout unchanged, so a Builder field
     * that was never set falls back to the XML text.
     */
    private void setTextIfNotEmpty(String str, TextView textView) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    @SensorsDataInstrumented
    private void onAddWidgetClick(View addButton) {
        // The stats pair is reported before the shortcut request, so it is sent even if that
        // request throws.
        AdStatsReporter.getInstance(getContext()).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        final Context context = addButton.getContext();
        AppWidgetUtils.addAppWidgetShortCuts(context);
        // Dismissing leads to onDismiss, where the checkbox choice is saved.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(addButton);
    }

    public static void show(FragmentManager manager, Builder builder, WidgetApi.CheckCallback listener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // A null builder gives an empty bean, so all views keep their layout defaults.
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        // The CheckCallback is stored as the OnDismissListener, so it runs after every dismissal.
        dialog.dismissListener = listener;
        dialog.show(manager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        View contentView = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
        // A ticked checkbox marks the widget as added whichever button closed the dialog,
        // including the close button.
        if (checkBox.isChecked()) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markAdded();
        }
        // The listener is called after the flag is written, so the caller sees the updated state.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = view.findViewById(R.id.content_view);
        // A clickable view consumes taps inside the content area, so they are not passed on to the
        // views behind it.
        contentView.setClickable(true);

        int imgRes = dialogBean.getImgRes();
        // Zero, the default, or any negative value keeps the image from the layout.
        if (imgRes > 0) {
            ImageView imageView = view.findViewById(R.id.iv_img);
            imageView.setImageResource(imgRes);
        }

        checkBox = view.findViewById(R.id.checkbox);
        TextView addButton = view.findViewById(R.id.tv_btn);
        TextView mTitleText = view.findViewById(R.id.tv_title);
        TextView mDescText = view.findViewById(R.id.tv_desc);
        setTextIfNotEmpty(dialogBean.getTitle(), mTitleText);
        setTextIfNotEmpty(dialogBean.getDesc(), mDescText);
        setTextIfNotEmpty(dialogBean.getBtnText(), addButton);
        // CheckBox is a TextView, so the same helper sets its label.
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);

        addButton.setOnClickListener(v -> {
            onAddWidgetClick(v);
        });

        View closeButton = view.findViewById(R.id.iv_close);
        // This path dismisses without reporting the stats pair.
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Read-only view data for the dialog: it has getters only, and its fields are set once from a
     * Builder or left at their defaults.
     */
    public static class DialogBean {

        private int imgRes = 0;

        private String title = null;

        private String desc = null;

        private String btnText = null;

        private String checkBoxText = null;

        public String getBtnText() {
            return btnText;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }


        /**
         * Private, so only code inside WidgetGuideDialog, such as the field initializer and
         * show(), can create an empty bean.
         */
        private DialogBean() {

        }

        /**
         * Copies each Builder field once, so later changes to the Builder do not affect this bean.
         */
        DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

    }

    /**
     * Fluent builder whose setters return this for chaining; fields left unset stay 0 or null, and
     * the dialog treats those as keep-default.
     */
    public static final class Builder {

        private int imgRes;

        private String title;

        private String desc;

        private String btnText;

        private String checkBoxText;

        public Builder() {

        }

        /**
         * Each call creates a new DialogBean from the current values, so one Builder can produce
         * several beans.
         */
        public DialogBean build() {

            return new DialogBean(this);
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
