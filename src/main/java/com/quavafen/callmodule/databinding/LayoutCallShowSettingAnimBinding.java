/*
 * Inflates layout_call_show_setting_anim, whose root is a LinearLayout, and binds its
 * LottieAnimationView and content TextView. The one-argument inflate forwards with a null parent,
 * so no parent layout params apply.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;

/** Binds layout_call_show_setting_anim. */
public final class LayoutCallShowSettingAnimBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LottieAnimationView lottieAnimView;
    public final TextView tvContent;

    private LayoutCallShowSettingAnimBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups happen only here, once. A missing id leaves the field null.
        lottieAnimView = rootView.findViewById(R.id.lottie_anim_view);
        tvContent = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutCallShowSettingAnimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCallShowSettingAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_call_show_setting_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout. Any other root type
        // throws ClassCastException here.
        return new LayoutCallShowSettingAnimBinding((LinearLayout) root);
    }
}
