/*
 * Inflates the video detail page's layout, which has a FrameLayout root. It finds by id the video
 * container, the cover image, the loading view and the two apply buttons, so the detail fragment
 * reaches each view through a final field.
 */
package com.xm.fengyecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.xm.fengyecallshow.R;
import com.xm.fengyecallshow.view.FengYeLoadingView;

/** Binds fengye_fragment_video_detail. */
public final class FengyeFragmentVideoDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout videoContainer;
    public final ImageView ivCover;
    public final FengYeLoadingView loadingView;
    public final TextView applyButton;
    public final TextView requestApplyButton;

    /**
     * All lookups run once here; a view whose id is absent from the layout leaves its field null.
     */
    private FengyeFragmentVideoDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        videoContainer = rootView.findViewById(R.id.video_container);
        ivCover = rootView.findViewById(R.id.iv_cover);
        loadingView = rootView.findViewById(R.id.loading_view);
        applyButton = rootView.findViewById(R.id.apply_button);
        requestApplyButton = rootView.findViewById(R.id.request_apply_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FengyeFragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static FengyeFragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fengye_fragment_video_detail, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new FengyeFragmentVideoDetailBinding((FrameLayout) root);
    }
}
