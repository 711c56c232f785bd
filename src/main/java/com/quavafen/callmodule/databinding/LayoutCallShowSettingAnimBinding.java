package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the layout_call_show_setting_anim layout (written by hand, as no view-binding generator runs here). */
public final class LayoutCallShowSettingAnimBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final com.airbnb.lottie.LottieAnimationView lottieAnimView;
    public final TextView tvContent;

    private LayoutCallShowSettingAnimBinding(LinearLayout rootView) {
        this.rootView = rootView;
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
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutCallShowSettingAnimBinding bind(View rootView) {
        return new LayoutCallShowSettingAnimBinding((LinearLayout) rootView);
    }
}
