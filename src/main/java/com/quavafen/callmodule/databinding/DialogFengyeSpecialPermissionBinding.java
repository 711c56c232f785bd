/*
 * Binds dialog_fengye_special_permission, a LinearLayout root with a description text,
 * system-setting and flow-window texts, a video-ringtone container and a done button. Its ids
 * match the chunfeng dialog's, minus the two state images. inflate(inflater) passes a null parent
 * and false. The three-argument inflate inflates, attaches if asked and calls bind, which casts
 * the root for the private constructor's one-time id lookups.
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
 * 绑定 dialog_fengye_special_permission 布局
 */
public final class DialogFengyeSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvPermissionDesc;
    public final TextView tvSystemSetting;
    public final TextView tvFlowWindow;
    public final LinearLayout layoutVideoRingtone;
    public final TextView btnDone;

    private DialogFengyeSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvPermissionDesc = rootView.findViewById(R.id.tv_permission_desc);
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        layoutVideoRingtone = rootView.findViewById(R.id.layout_video_ringtone);
        btnDone = rootView.findViewById(R.id.btn_done);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFengyeSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFengyeSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent
        // before addView. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fengye_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFengyeSpecialPermissionBinding bind(View root) {
        return new DialogFengyeSpecialPermissionBinding((LinearLayout) root);
    }
}
