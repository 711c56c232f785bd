/*
 * Binds dialog_go_autopermission, a LinearLayout root with an ad-container FrameLayout, a
 * LottieAnimationView and a go button. Both inflate overloads end in bind, which casts the root
 * and hands it to the private constructor. The constructor looks up each child by id once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_go_autopermission 布局
 */
public final class DialogGoAutopermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final LottieAnimationView lottieView;
    public final TextView btnGo;

    private DialogGoAutopermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.ad_container);
        lottieView = rootView.findViewById(R.id.lottie_view);
        btnGo = rootView.findViewById(R.id.btn_go);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogGoAutopermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGoAutopermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. Inflating against parent first
        // gives the root layout params generated from parent before addView.
        View root = inflater.inflate(R.layout.dialog_go_autopermission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGoAutopermissionBinding bind(View root) {
        return new DialogGoAutopermissionBinding((LinearLayout) root);
    }
}
