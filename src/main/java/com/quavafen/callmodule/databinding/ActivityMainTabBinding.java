/*
 * Binds activity_main_tab, whose root is a ConstraintLayout, and keeps a content frame, a bottom
 * bar frame and the BottomTabLayout. Both inflate overloads reach bind through the three-argument
 * one, and bind's cast fails if the root has another type.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.simple.view.BottomTabLayout;

/** Binds activity_main_tab. */
public final class ActivityMainTabBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout contentContainer;
    public final FrameLayout bottomBar;
    public final BottomTabLayout tabLayout;

    /**
     * Each field is looked up once here; a view missing from the layout leaves its field null.
     */
    private ActivityMainTabBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        contentContainer = rootView.findViewById(R.id.content_container);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only if attachToParent is set, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainTabBinding bind(View root) {
        return new ActivityMainTabBinding((ConstraintLayout) root);
    }
}
