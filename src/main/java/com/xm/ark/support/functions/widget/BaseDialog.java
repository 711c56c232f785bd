/*
 * Serves as a base DialogFragment for frameless, full-screen dialogs that close when the user taps
 * the root container outside the content. onCreate sets the frameless style and enables
 * tap-outside dismissal. onViewCreated then attaches a click listener to the layout's
 * fl_dialog_root view. Each lifecycle and visibility callback also forwards to the SensorsData
 * fragment tracker after calling super.
 */
package com.xm.ark.support.functions.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Whether a tap on fl_dialog_root dismisses the dialog; onCreate resets it to true.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no frame and a title-less full-screen theme, the subclass layout fills the window,
        // so fl_dialog_root stands in for the area outside the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout must contain a ViewGroup with id fl_dialog_root; otherwise this
        // returns null and setting the listener throws a NullPointerException.
        ViewGroup dialongRoot = (ViewGroup) view.findViewById(R.id.fl_dialog_root);
        dialongRoot.setOnClickListener(v -> {
            // Both flags must allow it, so setCancelable(false) blocks tap-outside dismissal even
            // when cancelOnTouchOutside is true.
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Call this after onCreate, because onCreate sets the flag back to true and would overwrite an
     * earlier value.
     */
    protected void setCancelOnTouchOutside(boolean canCancel) {
        cancelOnTouchOutside = canCancel;
    }

    /*
     * 将dialog窗口背景设为透明
     * */
    protected void setCornerBkgEnable() {
        // getDialog returns null until the dialog has been created, so call this from
        // onViewCreated or later.
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }



    /* -------------------------------SensorsData自定义代码区-------------------------------*/
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause( this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume( this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint( this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged( this, hidden);
    }
}
