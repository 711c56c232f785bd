package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.dialog.BaseDialog;

/**
 * 挽留弹窗：权限未开启时劝用户再去开启；关闭、放弃和去开启三个按钮都关闭弹窗
 */
public class PermissionRetainDialog extends BaseDialog {

    public PermissionRetainDialog() {
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View view) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.giveup);
        setOnClickListener(R.id.open);
    }

    private Runnable onGiveUp;

    /** Shows the dialog; giving up goes on with the given step without the permissions. */
    public static void show(FragmentActivity activity, Runnable onGiveUp) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.onGiveUp = onGiveUp;
        dialog.show("PermissionRetainDialog");
    }

    @Override
    public void onClick(int id) {
        dismiss();
        if (id == R.id.giveup && onGiveUp != null) {
            onGiveUp.run();
        }
    }
}
