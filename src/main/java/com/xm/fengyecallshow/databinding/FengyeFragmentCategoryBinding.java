/*
 * Inflates the category fragment's layout and finds by id, once, the category tab view and the
 * ViewPager2 that pages the categories' content, both inside a LinearLayout root.
 */
package com.xm.fengyecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.xm.fengyecallshow.R;
import com.xm.fengyecallshow.view.FengYeCategoryTabView;

/** Binds fengye_fragment_category. */
public final class FengyeFragmentCategoryBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final FengYeCategoryTabView tabView;
    public final ViewPager2 vpContent;

    private FengyeFragmentCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabView = rootView.findViewById(R.id.tab_view);
        vpContent = rootView.findViewById(R.id.vp_content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FengyeFragmentCategoryBinding inflate(LayoutInflater inflater) {
        // This form inflates without a parent, so the root gets no parent layout params until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    public static FengyeFragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added only when asked, so a caller that attaches the view itself, as a
        // fragment's host does, passes false.
        View root = inflater.inflate(R.layout.fengye_fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FengyeFragmentCategoryBinding((LinearLayout) root);
    }
}
