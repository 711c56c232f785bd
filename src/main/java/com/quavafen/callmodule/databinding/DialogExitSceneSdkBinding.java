/*
 * Binds dialog_exit_scene_sdk, a FrameLayout root whose only child reference is another
 * FrameLayout, adContainer. Both inflate overloads end in bind, which casts the root and lets the
 * private constructor look up that container by id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_exit_scene_sdk layout (written by hand, as no view-binding generator runs here). */
public final class DialogExitSceneSdkBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout adContainer;

    private DialogExitSceneSdkBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // adContainer is null if no view carries the ad_container id, since findViewById returns
        // null.
        adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogExitSceneSdkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitSceneSdkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit_scene_sdk, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogExitSceneSdkBinding bind(View rootView) {
        return new DialogExitSceneSdkBinding((FrameLayout) rootView);
    }
}
