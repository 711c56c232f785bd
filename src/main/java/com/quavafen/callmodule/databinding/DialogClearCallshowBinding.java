/*
 * Binds dialog_clear_callshow, a LinearLayout root with clear and keep TextViews. Both inflate
 * overloads end in a direct call to the private constructor, which looks up the two buttons by id.
 * There is no bind method, so a view inflated elsewhere cannot be wrapped.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_clear_callshow 布局
 */
public final class DialogClearCallshowBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView btnClear;
    public final TextView btnKeep;

    private DialogClearCallshowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnClear = rootView.findViewById(R.id.btn_clear);
        btnKeep = rootView.findViewById(R.id.btn_keep);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogClearCallshowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogClearCallshowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params, and the root is added to it only when attachToParent
        // is true; in that case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_clear_callshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogClearCallshowBinding((LinearLayout) root);
    }
}
