/*
 * Binds dialog_float_permission, a FrameLayout root holding two sub-layouts that are wrapped in
 * their own binding classes rather than kept as plain views. inflate leads to bind and then to the
 * private constructor. The constructor finds the views with ids layout_permission and layout_guide
 * and passes each one to the bind method of LayoutFloatPermissionBinding and
 * LayoutFloatGuideBinding.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_float_permission 布局
 */
public final class DialogFloatPermissionBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final LayoutFloatPermissionBinding layoutPermission;
    public final LayoutFloatGuideBinding layoutGuide;

    private DialogFloatPermissionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The nested bindings are built from views found inside this root, so the children of
        // those two sub-layouts are reached through layoutPermission and layoutGuide, not through
        // fields here.
        layoutPermission = LayoutFloatPermissionBinding.bind(rootView.findViewById(R.id.layout_permission));
        layoutGuide = LayoutFloatGuideBinding.bind(rootView.findViewById(R.id.layout_guide));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogFloatPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFloatPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFloatPermissionBinding bind(View root) {
        return new DialogFloatPermissionBinding((FrameLayout) root);
    }
}
