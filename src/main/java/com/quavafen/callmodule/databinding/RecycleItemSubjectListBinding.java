/*
 * Inflates recycle_item_subject_list and binds ivPicture and tvTitle under its FrameLayout root.
 * Only the three-argument inflate is offered, so each caller passes a parent and decides whether
 * to attach.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 recycle_item_subject_list 布局
 */
public final class RecycleItemSubjectListBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView ivPicture;
    public final TextView tvTitle;

    private RecycleItemSubjectListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivPicture = rootView.findViewById(R.id.iv_picture);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecycleItemSubjectListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false yields layout params from parent while returning
        // the item root itself. addView runs only if attachToParent is true.
        View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RecycleItemSubjectListBinding((FrameLayout) root);
    }
}
