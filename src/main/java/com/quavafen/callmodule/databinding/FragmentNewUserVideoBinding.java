/*
 * Inflates fragment_new_user_video and holds three of its child views, found once by id in the
 * private constructor. The one-argument inflate delegates with no parent and no attach, so the
 * root gets no parent layout params until a caller adds it somewhere.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.quavafen.callmodule.R;

/** Binds fragment_new_user_video. */
public final class FragmentNewUserVideoBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout flVideoContainer;
    public final ImageView ivCover;
    public final LoadingView progressView;

    private FragmentNewUserVideoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        flVideoContainer = rootView.findViewById(R.id.fl_video_container);
        ivCover = rootView.findViewById(R.id.iv_cover);
        progressView = rootView.findViewById(R.id.progress_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNewUserVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewUserVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the method returns the inflated root. Attaching happens
        // only through the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_new_user_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentNewUserVideoBinding((FrameLayout) root);
    }
}
