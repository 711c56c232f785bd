/*
 * Binds the dialog_reward_ad_tip layout and exposes a highlight text and confirm and cancel texts
 * on a LinearLayout root. There is no bind method, so an instance can only come from inflating:
 * the constructor is private and is called only from the three-argument inflate.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_reward_ad_tip 布局
 */
public final class DialogRewardAdTipBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvHighlight;
    public final TextView btnConfirm;
    public final TextView btnCancel;

    private DialogRewardAdTipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvHighlight = rootView.findViewById(R.id.tv_highlight);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRewardAdTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is cast right here, so a layout whose root is not a LinearLayout fails with
     * ClassCastException before any lookup runs.
     */
    public static DialogRewardAdTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reward_ad_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogRewardAdTipBinding((LinearLayout) root);
    }
}
