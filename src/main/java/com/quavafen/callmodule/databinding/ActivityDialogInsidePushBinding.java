/*
 * Wraps activity_dialog_inside_push. Its one inflate builds the layout without a parent, casts the
 * root to FrameLayout, and looks up a background image, a close image, and header and body texts
 * once by id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_dialog_inside_push 布局
 */
public final class ActivityDialogInsidePushBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView imgInsidePushBackground;
    public final ImageView imgInsidePushClose;
    public final TextView tvInsidePushHeader;
    public final TextView tvInsidePushBody;

    /**
     * All four lookups happen only here; a missing id yields a null field.
     */
    private ActivityDialogInsidePushBinding(FrameLayout rootView) {
        this.rootView = rootView;
        imgInsidePushBackground = rootView.findViewById(R.id.img_inside_push_background);
        imgInsidePushClose = rootView.findViewById(R.id.img_inside_push_close);
        tvInsidePushHeader = rootView.findViewById(R.id.tv_inside_push_header);
        tvInsidePushBody = rootView.findViewById(R.id.tv_inside_push_body);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDialogInsidePushBinding inflate(LayoutInflater inflater) {
        // This overload takes no parent and no attach flag, so the caller attaches the returned
        // root.
        View root = inflater.inflate(R.layout.activity_dialog_inside_push, null, false);
        return new ActivityDialogInsidePushBinding((FrameLayout) root);
    }
}
