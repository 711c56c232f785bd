/*
 * Inflates fragment_theme_show and binds eight child views, among them a RecyclerView named vp, a
 * TextView named emptyView, a LoadFailView and two LottieAnimationViews, each looked up once by
 * id. The constructor is private, so the two inflate methods are the only way to create a binding.
 * The one-argument form delegates with no parent.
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
 * 绑定 fragment_theme_show 布局
 */
public final class FragmentThemeShowBinding implements ViewBinding {

    private final FrameLayout rootView;
    /**
     * vp is typed as a RecyclerView, so the view under R.id.vp must be one. Otherwise the generic
     * findViewById assignment throws ClassCastException.
     */
    public final androidx.recyclerview.widget.RecyclerView vp;
    public final TextView emptyView;
    public final com.quavafen.callmodule.ui.view.LoadFailView loadFailView;
    public final TextView tvVoiceTip;
    public final View setShowMask;
    public final com.airbnb.lottie.LottieAnimationView lottieSetShow;
    public final TextView tvSetShowTip;
    public final com.airbnb.lottie.LottieAnimationView lottieGuide;

    private FragmentThemeShowBinding(FrameLayout rootView) {
        this.rootView = rootView;
        vp = rootView.findViewById(R.id.vp);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadFailView = rootView.findViewById(R.id.load_fail_view);
        tvVoiceTip = rootView.findViewById(R.id.tv_voice_tip);
        setShowMask = rootView.findViewById(R.id.set_show_mask);
        lottieSetShow = rootView.findViewById(R.id.lottie_set_show);
        tvSetShowTip = rootView.findViewById(R.id.tv_set_show_tip);
        lottieGuide = rootView.findViewById(R.id.lottie_guide);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentThemeShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentThemeShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_show, parent, false);
        // When attachToParent is false, the caller receives a detached root and is responsible for
        // placing it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentThemeShowBinding((FrameLayout) root);
    }
}
