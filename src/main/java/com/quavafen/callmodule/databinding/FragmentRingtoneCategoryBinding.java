/*
 * Inflates fragment_ringtone_category and binds twelve child views, tvMore through loadingView, as
 * public final fields. Only a one-argument inflate exists, and it never passes a parent. The root
 * is therefore created detached, and whoever places it decides its layout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.LoadingLottieView;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.quavafen.callmodule.ringtone.widget.RingtoneTabLayout;

/**
 * 绑定 fragment_ringtone_category 布局
 */
public final class FragmentRingtoneCategoryBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final TextView tvMore;
    public final RingtoneTabLayout ringtoneTab;
    public final ViewPager2 viewPager;
    public final ImageView ivDisc;
    public final RingtonePlayProgressView progressView;
    public final TextView tvSongName;
    public final ImageView ivPrevious;
    public final ImageView ivPlayPause;
    public final ImageView ivNext;
    public final ImageView ivAction;
    public final View loadingMask;
    public final LoadingLottieView loadingView;

    /**
     * All twelve lookups happen once, here. A missing id leaves that field null, and nothing
     * rechecks it later.
     */
    private FragmentRingtoneCategoryBinding(FrameLayout rootView) {
        this.rootView = rootView;
        tvMore = rootView.findViewById(R.id.tv_more);
        ringtoneTab = rootView.findViewById(R.id.ringtone_tab);
        viewPager = rootView.findViewById(R.id.view_pager);
        ivDisc = rootView.findViewById(R.id.iv_disc);
        progressView = rootView.findViewById(R.id.progress_view);
        tvSongName = rootView.findViewById(R.id.tv_song_name);
        ivPrevious = rootView.findViewById(R.id.iv_previous);
        ivPlayPause = rootView.findViewById(R.id.iv_play_pause);
        ivNext = rootView.findViewById(R.id.iv_next);
        ivAction = rootView.findViewById(R.id.iv_action);
        loadingMask = rootView.findViewById(R.id.loading_mask);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentRingtoneCategoryBinding inflate(LayoutInflater inflater) {
        // With a null root, LayoutInflater ignores the layout_width and layout_height of the XML
        // root element. Whoever adds this view must give it layout params.
        View root = inflater.inflate(R.layout.fragment_ringtone_category, null, false);
        // The cast to FrameLayout throws ClassCastException if the layout's root element is of
        // another type.
        return new FragmentRingtoneCategoryBinding((FrameLayout) root);
    }
}
