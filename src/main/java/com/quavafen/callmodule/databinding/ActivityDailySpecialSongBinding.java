/*
 * Holds the sixteen child views of activity_daily_special_song: header texts and buttons, a disc
 * image and play-progress view, playback control images, a song list, and several failure and
 * loading views. The single inflate builds the layout with no parent and passes its FrameLayout
 * root to the private constructor, which finds every view once by id. There is no bind, so a view
 * inflated elsewhere cannot be wrapped here.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.LoadingLottieView;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.xm.fengyecallshow.view.FengYeLoadingView;

/**
 * 绑定 activity_daily_special_song 布局
 */
public final class ActivityDailySpecialSongBinding implements ViewBinding {

    /**
     * The FrameLayout the layout inflates to; getRoot hands back this same object.
     */
    private final FrameLayout rootView;
    public final ImageView ivBack;
    public final TextView tvDay;
    public final TextView tvDate;
    public final TextView btnTrack;
    public final ImageView ivDisc;
    public final RingtonePlayProgressView progressView;
    public final TextView tvTitle;
    public final ImageView ivReplay;
    public final ImageView ivPlayPause;
    public final ImageView ivSkip;
    public final TextView btnPlayAll;
    public final RecyclerView rvSongs;
    public final LoadFailView loadFailView;
    public final FengYeLoadingView pageLoadingView;
    /**
     * Kept as a plain View, so only View methods can be called on it without a cast.
     */
    public final View loadingMask;
    public final LoadingLottieView lottieLoading;

    /**
     * Every field is set only here; ids missing from the layout leave their fields null, and
     * nothing checks for that.
     */
    private ActivityDailySpecialSongBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvDate = rootView.findViewById(R.id.tv_date);
        btnTrack = rootView.findViewById(R.id.btn_track);
        ivDisc = rootView.findViewById(R.id.iv_disc);
        progressView = rootView.findViewById(R.id.progress_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivReplay = rootView.findViewById(R.id.iv_replay);
        ivPlayPause = rootView.findViewById(R.id.iv_play_pause);
        ivSkip = rootView.findViewById(R.id.iv_skip);
        btnPlayAll = rootView.findViewById(R.id.btn_play_all);
        rvSongs = rootView.findViewById(R.id.rv_songs);
        loadFailView = rootView.findViewById(R.id.load_fail_view);
        pageLoadingView = rootView.findViewById(R.id.page_loading_view);
        loadingMask = rootView.findViewById(R.id.loading_mask);
        lottieLoading = rootView.findViewById(R.id.lottie_loading);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDailySpecialSongBinding inflate(LayoutInflater inflater) {
        // Passing null as parent drops the root's XML layout params; the caller must attach the
        // returned root itself.
        View root = inflater.inflate(R.layout.activity_daily_special_song, null, false);
        return new ActivityDailySpecialSongBinding((FrameLayout) root);
    }
}
