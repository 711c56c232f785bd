/*
 * Binds activity_fake_web_theme_detail and keeps a FrameLayout container and a close image. There
 * is no bind method, so only a view this class inflates can be wrapped; both inflate overloads
 * reach the constructor through the three-argument one.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds activity_fake_web_theme_detail. */
public final class ActivityFakeWebThemeDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout container;
    public final ImageView ivClose;

    private ActivityFakeWebThemeDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // This field is null if the layout has no view with this id; nothing here checks for that.
        container = rootView.findViewById(R.id.container);
        ivClose = rootView.findViewById(R.id.iv_close);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFakeWebThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFakeWebThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_fake_web_theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFakeWebThemeDetailBinding((FrameLayout) root);
    }
}
