/*
 * Binds the dialog_support_author layout and exposes a close image and a GotoVideoView on a
 * LinearLayout root.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_support_author layout (written by hand, as no view-binding generator runs here). */
public final class DialogSupportAuthorBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView closeView;
    public final com.quavafen.callmodule.ui.view.GotoVideoView gotoVideoView;

    /**
     * The goto_video_view lookup is assigned to a GotoVideoView field, so the layout must declare
     * that class or a subclass under that id.
     */
    private DialogSupportAuthorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeView = rootView.findViewById(R.id.close_view);
        gotoVideoView = rootView.findViewById(R.id.goto_video_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSupportAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then attaches only when asked; passing true with
     * a null parent throws NullPointerException.
     */
    public static DialogSupportAuthorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_support_author, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, as long as it is a LinearLayout.
     */
    public static DialogSupportAuthorBinding bind(View rootView) {
        return new DialogSupportAuthorBinding((LinearLayout) rootView);
    }
}
