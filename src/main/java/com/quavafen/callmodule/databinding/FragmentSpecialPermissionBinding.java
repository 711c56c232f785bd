/*
 * Inflates fragment_special_permission and exposes only its FrameLayout root. Both inflate
 * overloads finish in bind, which callers can also use directly on a view inflated elsewhere.
 * Because bind only casts, the view passed must be a FrameLayout or it throws ClassCastException.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 fragment_special_permission 布局
 */
public final class FragmentSpecialPermissionBinding implements ViewBinding {

    private final FrameLayout rootView;

    private FragmentSpecialPermissionBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_special_permission, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSpecialPermissionBinding bind(View root) {
        return new FragmentSpecialPermissionBinding((FrameLayout) root);
    }
}
