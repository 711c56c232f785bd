/*
 * Binds dialog_chenguang_special_permission: a LinearLayout root with a background image, a close
 * image, system-setting and flow-window texts and a video-ringtone container. It has no
 * confirm-button field. The inflate overloads lead into bind, which casts the root and lets the
 * private constructor resolve each child by id.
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
 * 绑定 dialog_chenguang_special_permission 布局
 */
public final class DialogChenguangSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivPermissionBg;
    public final ImageView btnClose;
    public final TextView tvSystemSetting;
    public final TextView tvFlowWindow;
    public final LinearLayout llVideoRingtone;

    private DialogChenguangSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivPermissionBg = rootView.findViewById(R.id.iv_permission_bg);
        btnClose = rootView.findViewById(R.id.btn_close);
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogChenguangSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogChenguangSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. Inflating against parent without
        // attaching, then adding the root, keeps the layout params generated from parent.
        View root = inflater.inflate(R.layout.dialog_chenguang_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChenguangSpecialPermissionBinding bind(View root) {
        return new DialogChenguangSpecialPermissionBinding((LinearLayout) root);
    }
}
