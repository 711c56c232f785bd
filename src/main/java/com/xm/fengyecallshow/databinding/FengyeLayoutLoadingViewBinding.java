/*
 * Inflates the loading view's layout and keeps its LinearLayout root together with the loading
 * image and the tip text, both found by id.
 */
package com.xm.fengyecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.xm.fengyecallshow.R;

/**
 * 绑定 fengye_layout_loading_view 布局
 */
public final class FengyeLayoutLoadingViewBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivLoading;
    public final TextView tvTip;

    private FengyeLayoutLoadingViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivLoading = rootView.findViewById(R.id.iv_loading);
        tvTip = rootView.findViewById(R.id.tv_tip);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here, so callers always name the parent and whether to
     * attach.
     */
    public static FengyeLayoutLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fengye_layout_loading_view, parent, false);
        // Attaching follows the inflate call and happens only on request; parent may be null only
        // when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FengyeLayoutLoadingViewBinding((LinearLayout) root);
    }
}
