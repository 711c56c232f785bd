/*
 * Binds dialog_beixiang_special_permission, a LinearLayout root holding three TextViews used as
 * deny, setting and flow-window buttons. inflate chains to bind. bind casts the root and hands it
 * to the private constructor, which looks up each button by id once.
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
 * 绑定 dialog_beixiang_special_permission 布局
 */
public final class DialogBeixiangSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView denyButton;
    public final TextView settingButton;
    public final TextView flowWindowButton;

    private DialogBeixiangSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        denyButton = rootView.findViewById(R.id.deny_button);
        settingButton = rootView.findViewById(R.id.setting_button);
        flowWindowButton = rootView.findViewById(R.id.flow_window_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBeixiangSpecialPermissionBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static DialogBeixiangSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_beixiang_special_permission, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBeixiangSpecialPermissionBinding bind(View root) {
        return new DialogBeixiangSpecialPermissionBinding((LinearLayout) root);
    }
}
