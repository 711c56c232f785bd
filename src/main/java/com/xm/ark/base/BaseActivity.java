package com.xm.ark.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** Base of the SDK's own pages (the account-cancellation page, the stop page, the web page, the reward dialogs). */
public class BaseActivity extends Activity {

    private Dialog loadingDialog;

    /** Shows the loading dialog (while a request runs). */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        if (!isDestory()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
