/*
 * Binds dialog_default_call_set_success, a LinearLayout root with a LottieAnimationView, a
 * countdown TextView and a close ImageView. The one-argument inflate passes null and false to the
 * three-argument form. That form inflates, attaches if asked and calls bind. bind casts the root,
 * and the private constructor resolves each child once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_default_call_set_success layout (written by hand, as no view-binding generator runs here). */
public final class DialogDefaultCallSetSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    public final TextView tvCountdown;
    public final ImageView btnClose;

    private DialogDefaultCallSetSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lottieView = rootView.findViewById(R.id.lottie_view);
        tvCountdown = rootView.findViewById(R.id.tv_countdown);
        btnClose = rootView.findViewById(R.id.btn_close);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDefaultCallSetSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDefaultCallSetSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_default_call_set_success, parent, false);
        // Inflating with parent but attaching by hand gives the root layout params generated from
        // parent. parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogDefaultCallSetSuccessBinding bind(View rootView) {
        return new DialogDefaultCallSetSuccessBinding((LinearLayout) rootView);
    }
}
