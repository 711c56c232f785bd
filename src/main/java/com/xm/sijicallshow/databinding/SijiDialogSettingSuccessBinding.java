/*
 * Holds the views of the siji_dialog_setting_success layout: a title and two buttons, dismiss and
 * ok. One inflate call builds the tree, and the private constructor resolves each view by id once,
 * so callers read fields instead of searching again.
 */
package com.xm.sijicallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.xm.sijicallshow.R;

/** Binds siji_dialog_setting_success. */
public final class SijiDialogSettingSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView dismissButton;
    public final TextView okButton;

    private SijiDialogSettingSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleView = rootView.findViewById(R.id.title_view);
        dismissButton = rootView.findViewById(R.id.dismiss_button);
        okButton = rootView.findViewById(R.id.ok_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SijiDialogSettingSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SijiDialogSettingSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for its layout params. The root joins the parent just
        // when attachToParent is true, and it must be a LinearLayout or the cast fails.
        View root = inflater.inflate(R.layout.siji_dialog_setting_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SijiDialogSettingSuccessBinding((LinearLayout) root);
    }
}
