/*
 * Binds dialog_aixuan_special_permission, a LinearLayout root with a close image, system-setting
 * and flow-window texts, a video-ringtone container and a confirm button. Creation runs from
 * inflate(inflater) to inflate(inflater, parent, attach), then to bind, then to the private
 * constructor. The constructor resolves each child view by id once.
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
 * 绑定 dialog_aixuan_special_permission 布局
 */
public final class DialogAixuanSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView tvSystemSetting;
    public final TextView tvFlowWindow;
    public final LinearLayout llVideoRingtone;
    public final TextView btnConfirm;

    private DialogAixuanSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAixuanSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAixuanSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_aixuan_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind accepts any already-inflated root of this layout. It throws ClassCastException if the
     * root is not a LinearLayout, and fields stay null for ids the layout lacks.
     */
    public static DialogAixuanSpecialPermissionBinding bind(View root) {
        return new DialogAixuanSpecialPermissionBinding((LinearLayout) root);
    }
}
