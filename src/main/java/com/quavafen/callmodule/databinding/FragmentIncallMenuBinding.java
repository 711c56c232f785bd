/*
 * Inflates fragment_incall_menu and exposes only its FrameLayout root, since no child views are
 * bound. The single inflate method takes a parent and an attach flag. With the flag true, the root
 * is added to parent, which must then be non-null.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 fragment_incall_menu 布局
 */
public final class FragmentIncallMenuBinding implements ViewBinding {

    private final FrameLayout rootView;

    private FragmentIncallMenuBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIncallMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_incall_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentIncallMenuBinding((FrameLayout) root);
    }
}
