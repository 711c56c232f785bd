/*
 * Inflates view_video_player and binds a CallTextureView and an ImageView under its FrameLayout
 * root, each found once by id. The one-argument inflate forwards with no parent and attach set to
 * false, leaving the root detached.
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
 * 绑定 view_video_player 布局
 */
public final class ViewVideoPlayerBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final com.quavafen.callmodule.ui.media.CallTextureView videoTexture;
    public final ImageView playButton;

    private ViewVideoPlayerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The view under video_texture must be a CallTextureView, or this assignment throws
        // ClassCastException. A missing id gives null.
        videoTexture = rootView.findViewById(R.id.video_texture);
        playButton = rootView.findViewById(R.id.play_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_player, parent, false);
        if (attachToParent) {
            // addView is reached only when attachToParent is true, which requires a non-null
            // parent.
            parent.addView(root);
        }
        return new ViewVideoPlayerBinding((FrameLayout) root);
    }
}
