/*
 * Inflates recycle_item_feedback_dialog_title, whose whole layout is a single TextView, and
 * exposes that view both as the root and as title. Both inflate overloads route through bind.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the recycle_item_feedback_dialog_title layout (written by hand, as no view-binding generator runs here). */
public final class RecycleItemFeedbackDialogTitleBinding implements ViewBinding {

    private final TextView rootView;
    public final TextView title;

    private RecycleItemFeedbackDialogTitleBinding(TextView rootView) {
        this.rootView = rootView;
        // The root is the TextView itself, so title and getRoot return the same object and no
        // findViewById is needed.
        title = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static RecycleItemFeedbackDialogTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemFeedbackDialogTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_feedback_dialog_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RecycleItemFeedbackDialogTitleBinding bind(View rootView) {
        // A root of any type other than TextView throws ClassCastException here.
        return new RecycleItemFeedbackDialogTitleBinding((TextView) rootView);
    }
}
