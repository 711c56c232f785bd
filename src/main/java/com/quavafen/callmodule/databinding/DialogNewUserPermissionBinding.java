/*
 * Binds the dialog_new_user_permission layout and keeps its two text views, btnAgree and
 * btnRefuse, ready for the caller.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_new_user_permission 布局
 */
public final class DialogNewUserPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView btnAgree;
    public final TextView btnRefuse;

    /**
     * Both children are looked up once here, so later changes to the view tree are not reflected
     * in these final fields.
     */
    private DialogNewUserPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnAgree = rootView.findViewById(R.id.btn_agree);
        btnRefuse = rootView.findViewById(R.id.btn_refuse);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogNewUserPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, and the root of the returned binding
     * is then already a child of parent.
     */
    public static DialogNewUserPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_user_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewUserPermissionBinding bind(View root) {
        return new DialogNewUserPermissionBinding((LinearLayout) root);
    }
}
