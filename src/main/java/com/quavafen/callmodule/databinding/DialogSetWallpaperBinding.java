/*
 * Binds the dialog_set_wallpaper layout and holds a Lottie animation view, a description text, an
 * action text and a FrameLayout banner container under a LinearLayout root.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_set_wallpaper 布局
 */
public final class DialogSetWallpaperBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView descriptionText;
    public final TextView actionButton;
    public final FrameLayout bannerContainer;

    private DialogSetWallpaperBinding(LinearLayout rootView) {
        this.rootView = rootView;
        animationView = rootView.findViewById(R.id.animation_view);
        descriptionText = rootView.findViewById(R.id.description_text);
        actionButton = rootView.findViewById(R.id.action_button);
        bannerContainer = rootView.findViewById(R.id.banner_container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory, and it always inflates without a parent. The root's layout_
     * attributes are therefore not turned into LayoutParams, and the caller must add the root to a
     * container or dialog itself.
     */
    public static DialogSetWallpaperBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_set_wallpaper, null, false);
        return new DialogSetWallpaperBinding((LinearLayout) root);
    }
}
