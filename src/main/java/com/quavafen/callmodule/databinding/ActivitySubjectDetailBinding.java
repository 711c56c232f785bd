/*
 * Wraps the activity_subject_detail layout. Its FrameLayout root holds a back button, title and
 * description texts, a SmartRefreshLayout around a RecyclerView, a load-failure view and a
 * FengYeLoadingView. There is only one factory: inflate builds the view tree with no parent and
 * hands it to the private constructor, which resolves every child by id once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.fengyecallshow.view.FengYeLoadingView;

/**
 * 绑定 activity_subject_detail 布局
 */
public final class ActivitySubjectDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView descText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LoadFailView loadFailView;
    public final FengYeLoadingView loadingView;

    /**
     * A field is null when the layout lacks its id, since findViewById returns null instead of
     * failing.
     */
    private ActivitySubjectDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        titleText = rootView.findViewById(R.id.title_text);
        descText = rootView.findViewById(R.id.desc_text);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadFailView = rootView.findViewById(R.id.load_fail_view);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySubjectDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_width and layout_height attributes are not
        // turned into layout params. The cast throws ClassCastException if the layout's root is
        // not a FrameLayout.
        View root = inflater.inflate(R.layout.activity_subject_detail, null, false);
        return new ActivitySubjectDetailBinding((FrameLayout) root);
    }
}
