/*
 * Inflates fragment_subject_list and binds a RecyclerView, a LoadFailView and a FengYeLoadingView,
 * each looked up once by id. The one-argument inflate forwards to the three-argument form with no
 * parent and attach set to false.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.xm.fengyecallshow.view.FengYeLoadingView;

/**
 * 绑定 fragment_subject_list 布局
 */
public final class FragmentSubjectListBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final LoadFailView loadFailView;
    public final FengYeLoadingView loadingView;

    /**
     * The lookups use the inflated FrameLayout as the search root. Any id not present there leaves
     * its field null.
     */
    private FragmentSubjectListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadFailView = rootView.findViewById(R.id.load_fail_view);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSubjectListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSubjectListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent, while
        // the returned view stays the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSubjectListBinding((FrameLayout) root);
    }
}
