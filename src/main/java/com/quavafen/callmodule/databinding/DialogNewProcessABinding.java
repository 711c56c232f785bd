/*
 * Binds the dialog_new_process_a layout, a ConstraintLayout root holding a GuideShadeView, a
 * finger image and a tip text. Creation goes from inflate to bind to the private constructor,
 * which resolves each child once. The root and the three fields cannot be reassigned afterwards
 * because all of them are final.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_new_process_a layout (written by hand, as no view-binding generator runs here). */
public final class DialogNewProcessABinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.quavafen.callmodule.ui.view.GuideShadeView shadeView;
    public final ImageView fingerView;
    public final TextView tipView;

    private DialogNewProcessABinding(androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The layout must declare shade_view as a GuideShadeView or a subclass; otherwise the
        // generic findViewById result fails its implicit cast here with ClassCastException.
        shadeView = rootView.findViewById(R.id.shade_view);
        fingerView = rootView.findViewById(R.id.finger_view);
        tipView = rootView.findViewById(R.id.tip_view);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogNewProcessABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewProcessABinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_process_a, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogNewProcessABinding bind(View rootView) {
        return new DialogNewProcessABinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
