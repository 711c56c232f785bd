/*
 * Binds the dialog_unlock_success layout and keeps a FrameLayout ad container and a confirm text
 * from its LinearLayout root.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 dialog_unlock_success 布局
 */
public final class DialogUnlockSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final FrameLayout flAdContainer;
    public final TextView btnConfirm;

    private DialogUnlockSuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        flAdContainer = rootView.findViewById(R.id.fl_ad_container);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory. It passes a null parent, so no LayoutParams are generated for the
     * root and nothing is attached, leaving placement to the caller.
     */
    public static DialogUnlockSuccessBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_unlock_success, null, false);
        return new DialogUnlockSuccessBinding((LinearLayout) root);
    }
}
