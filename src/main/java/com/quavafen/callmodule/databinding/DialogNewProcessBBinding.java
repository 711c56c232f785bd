/*
 * Exposes the FrameLayout root of dialog_new_process_b together with its ImageTextView and action
 * text. Inflation always goes through bind, so the root-type cast and the child lookups happen in
 * one place.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_new_process_b layout (written by hand, as no view-binding generator runs here). */
public final class DialogNewProcessBBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final com.quavafen.callmodule.ui.view.ImageTextView themeView;
    public final TextView actionView;

    private DialogNewProcessBBinding(FrameLayout rootView) {
        this.rootView = rootView;
        themeView = rootView.findViewById(R.id.theme_view);
        actionView = rootView.findViewById(R.id.action_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogNewProcessBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
     * parent, while attachToParent alone decides whether the view is added to it.
     */
    public static DialogNewProcessBBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_process_b, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view that is a FrameLayout or a subclass; anything else fails the cast.
     */
    public static DialogNewProcessBBinding bind(View rootView) {
        return new DialogNewProcessBBinding((FrameLayout) rootView);
    }
}
