/*
 * Inflates the setting-success dialog's layout and holds its LinearLayout root with the title and
 * dismiss-button views found by id, so the dialog uses these fields instead of lookups.
 */
package com.xm.fengyecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.xm.fengyecallshow.R;

/** Binds fengye_dialog_setting_success. */
public final class FengyeDialogSettingSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView dismissButton;

    private FengyeDialogSettingSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that the layout lacks, so either field can be null.
        titleView = rootView.findViewById(R.id.title_view);
        dismissButton = rootView.findViewById(R.id.dismiss_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FengyeDialogSettingSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FengyeDialogSettingSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so it still gets layout params from
        // the parent. With a null parent and attachToParent true, addView throws.
        View root = inflater.inflate(R.layout.fengye_dialog_setting_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new FengyeDialogSettingSuccessBinding((LinearLayout) root);
    }
}
