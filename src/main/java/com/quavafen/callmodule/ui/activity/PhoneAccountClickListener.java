/*
 * Handles a tap in the phone account picker that CallActivity.showSelect builds. It looks up the
 * tapped handle in the adapter's list, passes it with true to the current call's
 * phoneAccountSelected, then dismisses the sheet.
 */
package com.quavafen.callmodule.ui.activity;

import android.telecom.PhoneAccountHandle;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

public final class PhoneAccountClickListener implements PhoneSelectAdapter.OnItemClickListener {
    public final List accounts;

    public final BottomSheetDialog dialog;

    public PhoneAccountClickListener(List list, BottomSheetDialog bottomSheetDialog) {
        this.accounts = list;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onItemClick(int index) {
        List list = this.accounts;
        AppCompatDialog appCompatDialog = this.dialog;
        int i = CallActivity.DEFAULT_INDEX;
        // The index must be within the list, and every element must be a PhoneAccountHandle, or
        // the cast throws.
        PhoneAccountHandle info = (PhoneAccountHandle) list.get(index);
        CallManager.getInstance().getCall().phoneAccountSelected(info, true);
        appCompatDialog.dismiss();
        for (int i1 = 0; i1 < 10;i1++) {};

    }
}
