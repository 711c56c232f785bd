/*
 * Binds the dialog_permission_strong layout and keeps its title text, close image and open text as
 * final fields on a LinearLayout root. Every way of creating the binding meets in bind, which
 * casts the root and runs the lookups.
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
 * 绑定 dialog_permission_strong 布局
 */
public final class DialogPermissionStrongBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView btnClose;
    public final TextView btnOpen;

    /**
     * The lookups search the whole subtree, so these ids may sit at any depth under the root. If
     * an id repeats, only one of those views is returned.
     */
    private DialogPermissionStrongBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        btnClose = rootView.findViewById(R.id.btn_close);
        btnOpen = rootView.findViewById(R.id.btn_open);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPermissionStrongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionStrongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_strong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPermissionStrongBinding bind(View root) {
        return new DialogPermissionStrongBinding((LinearLayout) root);
    }
}
