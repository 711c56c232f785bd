/*
 * Binds the activity_wallpaper_detail layout: an image view, a back button, a set button and a
 * LoadingView under a FrameLayout root. The single inflate method inflates without a parent and
 * passes the root to the private constructor. That constructor resolves each child by id once and
 * keeps it in a public final field.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_wallpaper_detail 布局
 */
public final class ActivityWallpaperDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView imageView;
    public final ImageView backButton;
    public final TextView setButton;
    public final LoadingView loadingView;

    private ActivityWallpaperDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        imageView = rootView.findViewById(R.id.image_view);
        backButton = rootView.findViewById(R.id.back_button);
        setButton = rootView.findViewById(R.id.set_button);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWallpaperDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are built for the root, and the result is not
        // attached to anything.
        View root = inflater.inflate(R.layout.activity_wallpaper_detail, null, false);
        return new ActivityWallpaperDetailBinding((FrameLayout) root);
    }
}
