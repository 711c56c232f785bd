/*
 * Inflates the main screen layout and keeps its root and three child views. The children are found
 * once by id in the constructor, so callers reach them as fields instead of calling findViewById
 * themselves.
 */
package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.biogr.gtsextran.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.view.MainTabView;

/**
 * 绑定 activity_main 布局
 */
public final class ActivityMainBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ViewPager2 fragmentPager;
    public final LoadFailView loadFailView;
    public final MainTabView mainTabView;

    /**
     * Private, so instances come only from the inflate methods; the cast there throws
     * ClassCastException if the layout root is not a LinearLayout.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        fragmentPager = rootView.findViewById(R.id.fragment_pager);
        loadFailView = rootView.findViewById(R.id.load_fail_view);
        mainTabView = rootView.findViewById(R.id.main_tab_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the returned view is the layout root, not the
        // parent, and can be cast; it is then attached by hand. With attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMainBinding((LinearLayout) root);
    }
}
