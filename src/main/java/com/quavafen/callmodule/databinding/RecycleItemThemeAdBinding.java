/*
 * Inflates recycle_item_theme_ad and binds the FrameLayout named container found under its
 * FrameLayout root. Both inflate overloads end in bind, which can also wrap an existing view of
 * the same layout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the recycle_item_theme_ad layout (written by hand, as no view-binding generator runs here). */
public final class RecycleItemThemeAdBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout container;

    private RecycleItemThemeAdBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // container is a child looked up by id and is distinct from the root. If the id is
        // missing, it is null.
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecycleItemThemeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemThemeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_theme_ad, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RecycleItemThemeAdBinding bind(View rootView) {
        return new RecycleItemThemeAdBinding((FrameLayout) rootView);
    }
}
