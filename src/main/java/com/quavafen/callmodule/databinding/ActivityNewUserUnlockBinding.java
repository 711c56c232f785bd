/*
 * Binds activity_new_user_unlock and keeps a countdown text, a cancel text, a finish frame and a
 * Lottie animation view. Its only inflate builds the layout with no parent and calls the private
 * constructor directly, so there is no bind for an existing view and the caller must attach the
 * root.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;

/**
 * 绑定 activity_new_user_unlock 布局
 */
public final class ActivityNewUserUnlockBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final TextView tvCountDown;
    public final TextView tvCancel;
    public final FrameLayout layoutFinish;
    public final LottieAnimationView finishView;

    /**
     * Lookups run once, here; a missing id leaves that field null, and the root must be a
     * FrameLayout or the cast in inflate fails.
     */
    private ActivityNewUserUnlockBinding(FrameLayout rootView) {
        this.rootView = rootView;
        tvCountDown = rootView.findViewById(R.id.tv_count_down);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        layoutFinish = rootView.findViewById(R.id.layout_finish);
        finishView = rootView.findViewById(R.id.finish_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserUnlockBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_new_user_unlock, null, false);
        return new ActivityNewUserUnlockBinding((FrameLayout) root);
    }
}
