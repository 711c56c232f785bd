/*
 * Binds dialog_check_close_callshow, whose LinearLayout root holds confirm and cancel TextViews.
 * Only the three-argument inflate exists, so callers always pass a parent argument, which may be
 * null when attachToParent is false. It builds the instance directly, with no bind step.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_check_close_callshow layout (written by hand, as no view-binding generator runs here). */
public final class DialogCheckCloseCallshowBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvConfirm;
    public final TextView tvCancel;

    private DialogCheckCloseCallshowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCheckCloseCallshowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_close_callshow, parent, false);
        // The root is added to parent after inflation so that it carries layout params generated
        // from parent. This requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return new DialogCheckCloseCallshowBinding((LinearLayout) root);
    }
}
