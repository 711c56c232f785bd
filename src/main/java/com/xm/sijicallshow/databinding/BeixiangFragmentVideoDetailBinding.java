/*
 * Holds the views of the beixiang_fragment_video_detail layout: a container, a cover image, the
 * title, a FakeStatusView tip and two buttons, all inside a FrameLayout root. inflate creates the
 * tree, and the constructor finds each view by id once, so callers then use the fields directly.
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

/** Binds beixiang_fragment_video_detail. */
public final class BeixiangFragmentVideoDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout containerView;
    public final ImageView coverImage;
    public final TextView titleText;
    public final FakeStatusView statusView;
    public final TextView primaryButton;
    public final TextView secondaryButton;

    private BeixiangFragmentVideoDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // All six lookups search below the root. A field stays null when the layout has no view
        // with its id.
        containerView = rootView.findViewById(R.id.container_view);
        coverImage = rootView.findViewById(R.id.cover_image);
        titleText = rootView.findViewById(R.id.title_text);
        statusView = rootView.findViewById(R.id.status_view);
        primaryButton = rootView.findViewById(R.id.primary_button);
        secondaryButton = rootView.findViewById(R.id.secondary_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BeixiangFragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BeixiangFragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout params here, since attach is false. addView runs just
        // when attachToParent is set, and the root must be a FrameLayout for the cast below.
        View root = inflater.inflate(R.layout.beixiang_fragment_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BeixiangFragmentVideoDetailBinding((FrameLayout) root);
    }
}
