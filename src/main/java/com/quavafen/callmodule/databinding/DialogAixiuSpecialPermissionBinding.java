/*
 * Binds the dialog_aixiu_special_permission layout, a LinearLayout holding a title, system-setting
 * and flow-window rows each paired with an ImageView named for success, a video-ringtone container
 * and a confirm button. The one-argument inflate delegates to the three-argument one. That method
 * inflates, attaches to parent if asked and passes the root to bind. bind casts the root, and the
 * private constructor looks up each child by id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_aixiu_special_permission 布局
 */
public final class DialogAixiuSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSystemSetting;
    public final ImageView ivSystemSettingSucceed;
    public final TextView tvFlowWindow;
    public final ImageView ivFlowWindowSucceed;
    public final LinearLayout llVideoRingtone;
    public final TextView btnConfirm;

    private DialogAixiuSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        ivSystemSettingSucceed = rootView.findViewById(R.id.iv_system_setting_succeed);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        ivFlowWindowSucceed = rootView.findViewById(R.id.iv_flow_window_succeed);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAixiuSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAixiuSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching, then calling addView, gives the root layout
        // params generated from parent. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_aixiu_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAixiuSpecialPermissionBinding bind(View root) {
        return new DialogAixiuSpecialPermissionBinding((LinearLayout) root);
    }
}
