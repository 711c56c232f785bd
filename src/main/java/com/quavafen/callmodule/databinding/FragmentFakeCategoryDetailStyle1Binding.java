/*
 * Binds fragment_fake_category_detail_style1, a SmartRefreshLayout root that holds a RecyclerView.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 绑定 fragment_fake_category_detail_style1 布局
 */
public final class FragmentFakeCategoryDetailStyle1Binding implements ViewBinding {

    private final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentFakeCategoryDetailStyle1Binding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        // No lookup is needed because the refresh layout is the root, so refreshLayout and
        // rootView refer to the same view.
        refreshLayout = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with a null parent, so the root receives no LayoutParams from inflation and
     * is left unattached for the caller to place.
     */
    public static FragmentFakeCategoryDetailStyle1Binding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_fake_category_detail_style1, null, false);
        return new FragmentFakeCategoryDetailStyle1Binding((SmartRefreshLayout) root);
    }
}
