/*
 * Inflates recycle_item_feedback_dialog_item, a LinearLayout holding a TextView and an ImageView,
 * and keeps both as fields. The inflate overloads and bind form one chain ending in the private
 * constructor, so an item view inflated elsewhere can be wrapped through bind.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the recycle_item_feedback_dialog_item layout (written by hand, as no view-binding generator runs here). */
public final class RecycleItemFeedbackDialogItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView text;
    public final ImageView checkIcon;

    /**
     * Both ids are searched under the LinearLayout root. An absent id leaves the matching field
     * null.
     */
    private RecycleItemFeedbackDialogItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        text = rootView.findViewById(R.id.text);
        checkIcon = rootView.findViewById(R.id.check_icon);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecycleItemFeedbackDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemFeedbackDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_feedback_dialog_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RecycleItemFeedbackDialogItemBinding bind(View rootView) {
        // The LinearLayout cast throws ClassCastException when rootView is of any other type.
        return new RecycleItemFeedbackDialogItemBinding((LinearLayout) rootView);
    }
}
