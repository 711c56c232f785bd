/*
 * Inflates fragment_in_call and keeps five child views as public final fields, each resolved once
 * in the private constructor. Only the three-argument inflate exists, so every caller chooses the
 * parent and whether to attach.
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
import com.quavafen.callmodule.call.CallView;

/**
 * 绑定 fragment_in_call 布局
 */
public final class FragmentInCallBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final CallView callView;
    public final TextView tvCallerName;
    public final TextView tvLocation;
    public final ImageView btnReject;
    public final ImageView btnAccept;

    /**
     * The lookups run once. If the layout lacks one of these ids, the matching field stays null.
     */
    private FragmentInCallBinding(FrameLayout rootView) {
        this.rootView = rootView;
        callView = rootView.findViewById(R.id.call_view);
        tvCallerName = rootView.findViewById(R.id.tv_caller_name);
        tvLocation = rootView.findViewById(R.id.tv_location);
        btnReject = rootView.findViewById(R.id.btn_reject);
        btnAccept = rootView.findViewById(R.id.btn_accept);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentInCallBinding((FrameLayout) root);
    }
}
