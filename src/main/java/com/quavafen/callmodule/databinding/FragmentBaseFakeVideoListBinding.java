/*
 * Binds fragment_base_fake_video_list, whose root is a SmartRefreshLayout wrapping a ViewPager2.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 绑定 fragment_base_fake_video_list 布局
 */
public final class FragmentBaseFakeVideoListBinding implements ViewBinding {

    private final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final ViewPager2 viewPager;

    private FragmentBaseFakeVideoListBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        // The root itself is the refresh layout, so refreshLayout and getRoot return the same
        // object instead of the result of a child lookup.
        refreshLayout = rootView;
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams and is not attached; the caller
     * must add it.
     */
    public static FragmentBaseFakeVideoListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_base_fake_video_list, null, false);
        return new FragmentBaseFakeVideoListBinding((SmartRefreshLayout) root);
    }
}
