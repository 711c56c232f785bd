/*
 * Gives typed access to the views of dialog_ov_special_permission: a close image and two sets of
 * fields, one named for a system setting and one for a flow window. Each set has two texts, a
 * go-set text and two images. Inflation flows through inflate and bind into the private
 * constructor, which looks up all eleven children once and keeps them as final fields.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_ov_special_permission 布局
 */
public final class DialogOvSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvAllowSystem;
    public final TextView tvAllowSystemZh;
    public final TextView tvGoSetSystem;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final TextView tvAllowFlow;
    public final TextView tvAllowFlowZh;
    public final TextView tvGoSetFlow;
    public final ImageView ivThird;
    public final ImageView ivFour;

    /**
     * The lookups follow the two sets in order: the system texts and then images first and second,
     * followed by the flow texts and then images third and four. A missing id yields a null field
     * rather than an error.
     */
    private DialogOvSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.iv_close);
        tvAllowSystem = rootView.findViewById(R.id.tv_allow_system);
        tvAllowSystemZh = rootView.findViewById(R.id.tv_allow_system_zh);
        tvGoSetSystem = rootView.findViewById(R.id.tv_go_set_system);
        ivFirst = rootView.findViewById(R.id.iv_first);
        ivSecond = rootView.findViewById(R.id.iv_second);
        tvAllowFlow = rootView.findViewById(R.id.tv_allow_flow);
        tvAllowFlowZh = rootView.findViewById(R.id.tv_allow_flow_zh);
        tvGoSetFlow = rootView.findViewById(R.id.tv_go_set_flow);
        ivThird = rootView.findViewById(R.id.iv_third);
        ivFour = rootView.findViewById(R.id.iv_four);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogOvSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOvSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts without checking, so a root that is not a LinearLayout fails with ClassCastException.
     */
    public static DialogOvSpecialPermissionBinding bind(View root) {
        return new DialogOvSpecialPermissionBinding((LinearLayout) root);
    }
}
