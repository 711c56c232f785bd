/*
 * Binds activity_fake_virtual_in_call and keeps its background image and close icon. The short
 * inflate delegates to the three-argument one, which inflates unattached, adds the root to parent
 * if asked, and hands it to bind for the FrameLayout cast and the id lookups.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_fake_virtual_in_call 布局
 */
public final class ActivityFakeVirtualInCallBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final ImageView closeIcon;

    private ActivityFakeVirtualInCallBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backgroundImage = rootView.findViewById(R.id.background_image);
        closeIcon = rootView.findViewById(R.id.close_icon);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFakeVirtualInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFakeVirtualInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than
        // parent; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_fake_virtual_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFakeVirtualInCallBinding bind(View root) {
        return new ActivityFakeVirtualInCallBinding((FrameLayout) root);
    }
}
