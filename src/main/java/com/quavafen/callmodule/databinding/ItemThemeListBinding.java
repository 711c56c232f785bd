/*
 * Inflates item_theme_list and keeps coverView, lottieView, tagView and payView as public final
 * fields under a FrameLayout root. Both inflate overloads route through bind, so an item view that
 * is already inflated can be wrapped the same way.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;

/** Binds the item_theme_list layout (written by hand, as no view-binding generator runs here). */
public final class ItemThemeListBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView coverView;
    public final LottieAnimationView lottieView;
    public final TextView tagView;
    public final ImageView payView;

    private ItemThemeListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once per binding, so holding the binding avoids repeated findViewById
        // calls. An absent id leaves the field null.
        coverView = rootView.findViewById(R.id.coverView);
        lottieView = rootView.findViewById(R.id.lottieView);
        tagView = rootView.findViewById(R.id.tagView);
        payView = rootView.findViewById(R.id.payView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemThemeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThemeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_theme_list, parent, false);
        // addView is called only when attachToParent is true, and parent must then be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemThemeListBinding bind(View rootView) {
        return new ItemThemeListBinding((FrameLayout) rootView);
    }
}
