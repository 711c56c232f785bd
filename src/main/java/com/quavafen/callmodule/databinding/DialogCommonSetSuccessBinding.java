/*
 * Binds dialog_common_set_success: a LinearLayout root with a LottieAnimationView, a title, a
 * confirm button and a FrameLayout named adContainer. inflate calls bind, which casts the root to
 * LinearLayout and runs the private constructor's id lookups once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_common_set_success layout (written by hand, as no view-binding generator runs here). */
public final class DialogCommonSetSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Declared with its fully qualified Lottie type because the wildcard android.widget import
     * does not cover it.
     */
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    public final TextView tvTitle;
    public final TextView btnConfirm;
    public final FrameLayout adContainer;

    private DialogCommonSetSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lottieView = rootView.findViewById(R.id.lottie_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCommonSetSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommonSetSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_set_success, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works on a root inflated by any means. A root that is not a LinearLayout throws
     * ClassCastException.
     */
    public static DialogCommonSetSuccessBinding bind(View rootView) {
        return new DialogCommonSetSuccessBinding((LinearLayout) rootView);
    }
}
