/*
 * Inflates fragment_theme_list and binds its refresh layout, list, failure view and loading view
 * as public final fields. Both inflate overloads end in bind, which can also wrap a view tree
 * inflated elsewhere. The ids here are camelCase, such as R.id.recyclerView.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds the fragment_theme_list layout (written by hand, as no view-binding generator runs here). */
public final class FragmentThemeListBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LoadFailView loadFailView;
    public final LoadingView loadingView;

    /**
     * refreshLayout is looked up as a child of the FrameLayout root rather than being the root
     * itself. Any missing id leaves its field null.
     */
    private FragmentThemeListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadFailView = rootView.findViewById(R.id.loadFailView);
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentThemeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentThemeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_list, parent, false);
        // Because of the single-line if, addView runs only when attachToParent is true, and parent
        // must then be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentThemeListBinding bind(View rootView) {
        // bind does only the cast and the lookups. A root that is not a FrameLayout throws
        // ClassCastException.
        return new FragmentThemeListBinding((FrameLayout) rootView);
    }
}
