/*
 * Gives typed access to the activity_theme_detail layout and exposes only its FrameLayout root,
 * with no child views. Both inflate overloads end in bind, which just casts the given view, so
 * bind can also wrap a view that was inflated elsewhere.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the activity_theme_detail layout (written by hand, as no view-binding generator runs here). */
public final class ActivityThemeDetailBinding implements ViewBinding {

    private final FrameLayout rootView;


    private ActivityThemeDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
        // parent must be non-null when attachToParent is true. Passing parent to inflate while
        // attaching by hand lets the root take layout params from parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No lookup happens here. A root that is not a FrameLayout throws ClassCastException.
     */
    public static ActivityThemeDetailBinding bind(View rootView) {
        return new ActivityThemeDetailBinding((FrameLayout) rootView);
    }
}
