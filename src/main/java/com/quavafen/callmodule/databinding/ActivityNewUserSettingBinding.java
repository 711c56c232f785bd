/*
 * Binds activity_new_user_setting. Its FrameLayout root holds a content column, title and
 * countdown texts, the flIap frame with its text, a container frame, a close image, two
 * LoadingViews, a mask view and a Lottie animation. Both inflate overloads reach bind, which casts
 * the root and hands it to the private constructor for one lookup per field.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the activity_new_user_setting layout (written by hand, as no view-binding generator runs here). */
public final class ActivityNewUserSettingBinding implements ViewBinding {

    private final FrameLayout rootView;
    /**
     * Not looked up by id: the constructor sets it to the root itself, so clRoot and getRoot()
     * return the same object.
     */
    public final FrameLayout clRoot;
    public final LinearLayout clContent;
    public final TextView tvTitle;
    public final TextView tvCountDown;
    public final FrameLayout flIap;
    public final TextView tvIapFree;
    public final FrameLayout flContainer;
    public final ImageView ivClose;
    public final callshow.common.view.LoadingView videoLoading;
    public final callshow.common.view.LoadingView settingLoading;
    public final View vMask;
    public final com.airbnb.lottie.LottieAnimationView vpAnim;

    /**
     * Every field except clRoot comes from findViewById and is null if the layout lacks its id.
     */
    private ActivityNewUserSettingBinding(FrameLayout rootView) {
        this.rootView = rootView;
        clRoot = rootView;
        clContent = rootView.findViewById(R.id.cl_content);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCountDown = rootView.findViewById(R.id.tv_count_down);
        flIap = rootView.findViewById(R.id.fl_iap);
        tvIapFree = rootView.findViewById(R.id.tv_iap_free);
        flContainer = rootView.findViewById(R.id.fl_container);
        ivClose = rootView.findViewById(R.id.iv_close);
        videoLoading = rootView.findViewById(R.id.video_loading);
        settingLoading = rootView.findViewById(R.id.setting_loading);
        vMask = rootView.findViewById(R.id.v_mask);
        vpAnim = rootView.findViewById(R.id.vp_anim);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewUserSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand when asked; attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNewUserSettingBinding bind(View rootView) {
        return new ActivityNewUserSettingBinding((FrameLayout) rootView);
    }
}
