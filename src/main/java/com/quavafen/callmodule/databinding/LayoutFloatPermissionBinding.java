/*
 * Inflates layout_float_permission and binds five child views under its FrameLayout root: a
 * ConstraintLayout, three TextViews and a plain View. Callers may inflate, optionally attaching to
 * a parent, or pass an existing tree to bind. Every path ends in the private constructor's
 * lookups.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 layout_float_permission 布局
 */
public final class LayoutFloatPermissionBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ConstraintLayout clContent;
    public final TextView tvAppName;
    public final TextView tvAppVersion;
    public final TextView btnOpen;
    /**
     * btnSwitch is typed only as View. Any view class under btn_switch is accepted, but callers
     * get no widget-specific API from this field.
     */
    public final View btnSwitch;

    private LayoutFloatPermissionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        clContent = rootView.findViewById(R.id.cl_content);
        tvAppName = rootView.findViewById(R.id.tv_app_name);
        tvAppVersion = rootView.findViewById(R.id.tv_app_version);
        btnOpen = rootView.findViewById(R.id.btn_open);
        btnSwitch = rootView.findViewById(R.id.btn_switch);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFloatPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFloatPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_float_permission, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFloatPermissionBinding bind(View root) {
        return new LayoutFloatPermissionBinding((FrameLayout) root);
    }
}
