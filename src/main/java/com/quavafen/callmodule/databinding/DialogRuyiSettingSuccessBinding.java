/*
 * Wraps the dialog_ruyi_setting_success layout, a FrameLayout root whose only referenced child is
 * a close image. Instances come only from inflate, which builds the tree, optionally adds it to a
 * parent and constructs the binding directly.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_ruyi_setting_success 布局
 */
public final class DialogRuyiSettingSuccessBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView closeButton;

    private DialogRuyiSettingSuccessBinding(FrameLayout rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.close_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogRuyiSettingSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent. The one-argument inflate passes null and
     * false, so it never reaches addView.
     */
    public static DialogRuyiSettingSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ruyi_setting_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogRuyiSettingSuccessBinding((FrameLayout) root);
    }
}
