/*
 * Holds typed references to the dialog_qingkong_special_permission layout: a title, a setting
 * text, a flow-window text, a nested LinearLayout container and a cancel text, all under a
 * LinearLayout root. inflate produces the tree and hands it to bind, whose constructor performs
 * each lookup once.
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
 * 绑定 dialog_qingkong_special_permission 布局
 */
public final class DialogQingkongSpecialPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView settingButton;
    public final TextView flowWindowButton;
    /**
     * This field is typed as LinearLayout, so the view with id container must be a LinearLayout or
     * the constructor throws ClassCastException.
     */
    public final LinearLayout container;
    public final TextView cancelButton;

    private DialogQingkongSpecialPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.title_text);
        settingButton = rootView.findViewById(R.id.setting_button);
        flowWindowButton = rootView.findViewById(R.id.flow_window_button);
        container = rootView.findViewById(R.id.container);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogQingkongSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching keeps the returned root detached unless
     * attachToParent asks for addView.
     */
    public static DialogQingkongSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_qingkong_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogQingkongSpecialPermissionBinding bind(View root) {
        return new DialogQingkongSpecialPermissionBinding((LinearLayout) root);
    }
}
