/*
 * Holds the views of the beixiang_fragment_mine layout: the app version text and the feedback,
 * about-us and settings entries. inflate builds the tree, and the private constructor looks up all
 * four text views by id once.
 */
package com.xm.sijicallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.xm.sijicallshow.R;

/** Binds beixiang_fragment_mine. */
public final class BeixiangFragmentMineBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvAppVersion;
    public final TextView feedbackView;
    public final TextView aboutUsView;
    public final TextView settingsView;

    private BeixiangFragmentMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup yields null if no view with that id exists, and the null is kept in the
        // public field.
        tvAppVersion = rootView.findViewById(R.id.tv_app_version);
        feedbackView = rootView.findViewById(R.id.feedback_view);
        aboutUsView = rootView.findViewById(R.id.about_us_view);
        settingsView = rootView.findViewById(R.id.settings_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BeixiangFragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BeixiangFragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params. The
        // manual addView joins the root to the parent only on request, and the root must be a
        // LinearLayout.
        View root = inflater.inflate(R.layout.beixiang_fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BeixiangFragmentMineBinding((LinearLayout) root);
    }
}
