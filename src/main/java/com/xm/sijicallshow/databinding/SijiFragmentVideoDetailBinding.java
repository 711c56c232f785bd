/*
 * Holds the views of the siji_fragment_video_detail layout: a video container, a cover image, a
 * FakeStatusView tip and apply and permission buttons in a FrameLayout root. inflate builds the
 * tree, and the constructor finds each view by id once for the fields.
 */
package com.xm.sijicallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.fakepage.view.FakeStatusView;
import com.xm.sijicallshow.R;

/** Binds siji_fragment_video_detail. */
public final class SijiFragmentVideoDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout videoContainer;
    public final ImageView ivCover;
    public final FakeStatusView tipView;
    public final TextView applyButton;
    public final TextView permissionButton;

    private SijiFragmentVideoDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The five lookups run once at construction. A field stays null when the layout has no
        // view with its id.
        videoContainer = rootView.findViewById(R.id.video_container);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tipView = rootView.findViewById(R.id.tip_view);
        applyButton = rootView.findViewById(R.id.apply_button);
        permissionButton = rootView.findViewById(R.id.permission_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SijiFragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SijiFragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root the parent's layout params without
        // adding it. It is added only when attachToParent is true, and the cast needs a
        // FrameLayout root.
        View root = inflater.inflate(R.layout.siji_fragment_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SijiFragmentVideoDetailBinding((FrameLayout) root);
    }
}
