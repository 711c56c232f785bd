/*
 * Wraps the dialog_permission_disagree_tips layout, a LinearLayout with a close image and a
 * confirm text that the constructor resolves once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_permission_disagree_tips 布局
 */
public final class DialogPermissionDisagreeTipsBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView confirmButton;

    private DialogPermissionDisagreeTipsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPermissionDisagreeTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is only consulted for layout parameters during inflation. When attachToParent is
     * false the caller must place the root, and when it is true a null parent throws at addView.
     */
    public static DialogPermissionDisagreeTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_disagree_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere, as long as it is a LinearLayout containing
     * btn_close and confirm_button.
     */
    public static DialogPermissionDisagreeTipsBinding bind(View root) {
        return new DialogPermissionDisagreeTipsBinding((LinearLayout) root);
    }
}
