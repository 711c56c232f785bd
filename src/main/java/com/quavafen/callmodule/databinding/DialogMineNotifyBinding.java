/*
 * Wraps the dialog_mine_notify layout and exposes its close image and go-to-settings text as
 * fields filled once when the binding is built.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_mine_notify layout (written by hand, as no view-binding generator runs here). */
public final class DialogMineNotifyBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView btnGoSetting;

    private DialogMineNotifyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        btnGoSetting = rootView.findViewById(R.id.btn_go_setting);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works like the three-argument form called with no parent, so the inflater has no parent from
     * which to build LayoutParams for the root's own layout_ attributes.
     */
    public static DialogMineNotifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMineNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mine_notify, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless the given view is a LinearLayout; it does not check that
     * the view came from dialog_mine_notify.
     */
    public static DialogMineNotifyBinding bind(View rootView) {
        return new DialogMineNotifyBinding((LinearLayout) rootView);
    }
}
