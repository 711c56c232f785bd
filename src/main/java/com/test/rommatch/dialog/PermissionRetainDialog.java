/*
 * Shows a retain dialog. show stores the action before displaying the dialog, so the action is in
 * place by the first click, and then returns the dialog to the caller.
 */
package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.dialog.BaseDialog;

/**
 * 挽留弹窗：权限未开启时劝用户再去开启；关闭、放弃和去开启三个按钮都关闭弹窗，去开启时先执行交给它的任务
 */
public class PermissionRetainDialog extends BaseDialog {

    private Runnable openAction;

    public static PermissionRetainDialog show(FragmentActivity activity, Runnable openAction) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.openAction = openAction;
        dialog.show(dialog.getCustomTag());
        return dialog;
    }

    /**
     * A dialog built this way has no action, so its open button only dismisses it.
     */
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

    @Override
    public void onClick(int id) {
        // The action runs before dismiss; if the action throws, dismiss is never reached and the
        // dialog stays open.
        if (id == R.id.open && openAction != null) {
            openAction.run();
        }
        dismiss();
    }
}
