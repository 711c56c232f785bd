/*
 * Holds the views of the beixiang_fragment_category layout: the category tab strip and the
 * ViewPager2 that shows one page per category. One inflate call builds the tree, and the
 * constructor resolves both views once by id.
 */
package com.xm.sijicallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.xm.sijicallshow.R;
import com.xm.sijicallshow.view.SiJiCategoryTabView;

/** Binds beixiang_fragment_category. */
public final class BeixiangFragmentCategoryBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SiJiCategoryTabView tabView;
    public final ViewPager2 vpContent;

    private BeixiangFragmentCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so either field is null if the
        // layout drops that view.
        tabView = rootView.findViewById(R.id.tab_view);
        vpContent = rootView.findViewById(R.id.vp_content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BeixiangFragmentCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BeixiangFragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes the parent's layout params but is added to the parent only when
        // attachToParent is true. The cast requires a LinearLayout root.
        View root = inflater.inflate(R.layout.beixiang_fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BeixiangFragmentCategoryBinding((LinearLayout) root);
    }
}
