/*
 * Holds the content text, the SettingResultView and the banner FrameLayout of the
 * dialog_wallpaper_success layout on a LinearLayout root. The one-argument inflate delegates with
 * no parent. The three-argument form inflates, optionally attaches and constructs the binding
 * itself, since there is no bind method.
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
 * 绑定 dialog_wallpaper_success 布局
 */
public final class DialogWallpaperSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView contentView;
    public final com.quavafen.callmodule.ui.view.SettingResultView wallpaperView;
    public final FrameLayout bannerContainer;

    private DialogWallpaperSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        contentView = rootView.findViewById(R.id.content_view);
        // wallpaper_view must be declared as a SettingResultView or a subclass in the layout, or
        // the implicit cast fails here.
        wallpaperView = rootView.findViewById(R.id.wallpaper_view);
        bannerContainer = rootView.findViewById(R.id.banner_container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWallpaperSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException at addView.
     */
    public static DialogWallpaperSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallpaper_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogWallpaperSuccessBinding((LinearLayout) root);
    }
}
