/*
 * Inflates fragment_ringtone_list, whose root is itself a SmartRefreshLayout, and binds the
 * RecyclerView inside it. The one inflate method passes no parent, so the root is created
 * detached.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 绑定 fragment_ringtone_list 布局
 */
public final class FragmentRingtoneListBinding implements ViewBinding {

    private final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentRingtoneListBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        // The root is the refresh layout, so this field and getRoot return the same object and no
        // lookup is needed.
        refreshLayout = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentRingtoneListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_ringtone_list, null, false);
        return new FragmentRingtoneListBinding((SmartRefreshLayout) root);
    }
}
