/*
 * Gives typed access to the views of the dialog_jiguang_special_permission layout: a LinearLayout
 * root holding a description text, two pairs of a text and a state image, a video-ringtone
 * LinearLayout and a done text. Callers either inflate the layout through one of the inflate
 * methods or hand an already inflated root to bind. Both paths end in the private constructor,
 * which looks up every child once and keeps the references in final fields for the life of the
 * binding.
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
 * 绑定 dialog_jiguang_special_permission 布局
 */
public final class DialogJiguangSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvDescription;
    public final TextView tvSystemSetting;
    public final ImageView ivSystemSettingState;
    public final TextView tvFlowWindow;
    public final ImageView ivFlowWindowState;
    public final LinearLayout llVideoRingtone;
    public final TextView btnDone;

    /**
     * Each lookup searches the root and its descendants by id. A missing id leaves that field
     * null, and a view whose type does not match its field throws ClassCastException here.
     */
    private DialogJiguangSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvDescription = rootView.findViewById(R.id.tv_description);
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        ivSystemSettingState = rootView.findViewById(R.id.iv_system_setting_state);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        ivFlowWindowState = rootView.findViewById(R.id.iv_flow_window_state);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        btnDone = rootView.findViewById(R.id.btn_done);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogJiguangSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogJiguangSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_jiguang_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogJiguangSpecialPermissionBinding bind(View root) {
        return new DialogJiguangSpecialPermissionBinding((LinearLayout) root);
    }
}
