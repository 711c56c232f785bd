/*
 * Inflates layout_float_guide and binds the ConstraintLayout clGuide under its FrameLayout root.
 * Both inflate overloads end in bind, which also works on a view that is already inflated,
 * provided its root is a FrameLayout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 layout_float_guide 布局
 */
public final class LayoutFloatGuideBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ConstraintLayout clGuide;

    private LayoutFloatGuideBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // If the layout has no view with id cl_guide, clGuide is null. If that view is not a
        // ConstraintLayout, this assignment throws ClassCastException.
        clGuide = rootView.findViewById(R.id.cl_guide);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFloatGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFloatGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_float_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFloatGuideBinding bind(View root) {
        return new LayoutFloatGuideBinding((FrameLayout) root);
    }
}
