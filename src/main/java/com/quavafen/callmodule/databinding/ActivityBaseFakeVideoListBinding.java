/*
 * Wraps activity_base_fake_video_list, whose root is a FrameLayout, and keeps its back image,
 * found once by id; there is no bind for a view inflated elsewhere.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_base_fake_video_list 布局
 */
public final class ActivityBaseFakeVideoListBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView backButton;

    private ActivityBaseFakeVideoListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBaseFakeVideoListBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the root is not attached here and its XML layout params are not
        // applied until the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_base_fake_video_list, null, false);
        return new ActivityBaseFakeVideoListBinding((FrameLayout) root);
    }
}
