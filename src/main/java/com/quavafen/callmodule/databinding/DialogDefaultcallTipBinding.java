/*
 * Binds dialog_defaultcall_tip: a LinearLayout root with title and content texts and confirm and
 * cancel TextViews. inflate leads to bind and then to the private constructor, which finds each
 * view once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_defaultcall_tip layout (written by hand, as no view-binding generator runs here). */
public final class DialogDefaultcallTipBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView confirmButton;
    public final TextView cancelButton;

    /**
     * These ids are camelCase, such as R.id.tvTitle, unlike the snake_case ids in most of these
     * bindings. An id renamed in the layout must be matched here, or the field ends up null.
     */
    private DialogDefaultcallTipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvContent = rootView.findViewById(R.id.tvContent);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDefaultcallTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDefaultcallTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_defaultcall_tip, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogDefaultcallTipBinding bind(View rootView) {
        return new DialogDefaultcallTipBinding((LinearLayout) rootView);
    }
}
