/*
 * Holds typed references to the views of the activity_setting_success_preview layout, whose root
 * is a FrameLayout. A caller creates an instance through one of the two static inflate methods.
 * The private constructor then looks up each child once by id, so later access is a plain field
 * read. getRoot returns that root view.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_setting_success_preview 布局
 */
public final class ActivitySettingSuccessPreviewBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout videoContainer;
    public final TextView tvAppName;
    public final callshow.common.view.LoadingView loadingView;
    public final ImageView closeButton;
    public final TextView confirmButton;

    /**
     * Each field is null if no view in the inflated tree carries that id, because findViewById
     * returns null rather than throwing.
     */
    private ActivitySettingSuccessPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        videoContainer = rootView.findViewById(R.id.video_container);
        tvAppName = rootView.findViewById(R.id.tv_app_name);
        loadingView = rootView.findViewById(R.id.loading_view);
        closeButton = rootView.findViewById(R.id.close_button);
        confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingSuccessPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingSuccessPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but does not attach, so the root still receives layout params
        // generated from parent; addView below attaches it with those params. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_success_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySettingSuccessPreviewBinding((FrameLayout) root);
    }
}
