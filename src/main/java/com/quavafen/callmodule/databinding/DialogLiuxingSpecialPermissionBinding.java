/*
 * Holds typed references to the four named children of the dialog_liuxing_special_permission
 * layout, whose root must be a LinearLayout. The inflate overloads create the view tree and pass
 * it to bind, which casts the root and runs the private constructor that performs the lookups.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_liuxing_special_permission 布局
 */
public final class DialogLiuxingSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvSystemSetting;
    public final TextView tvFlowWindow;
    public final LinearLayout llVideoRingtone;
    public final TextView btnDone;

    private DialogLiuxingSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        btnDone = rootView.findViewById(R.id.btn_done);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLiuxingSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so the parent only supplies layout
     * parameters. Adding the view to the parent happens afterwards, and a true flag with a null
     * parent throws NullPointerException at addView.
     */
    public static DialogLiuxingSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_liuxing_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiuxingSpecialPermissionBinding bind(View root) {
        return new DialogLiuxingSpecialPermissionBinding((LinearLayout) root);
    }
}
