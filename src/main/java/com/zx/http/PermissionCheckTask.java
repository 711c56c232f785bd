/*
 * Reports the permission state to a callback from a background task. If the shared permission
 * owner still needs a dialog, a dialog task is posted to the owner's handler; otherwise the result
 * object is told authorized or unauthorized at once. Any failure goes to the error reporter
 * instead of escaping run.
 */
package com.zx.http;

import android.app.Activity;
import android.os.Handler;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

/**
 * 获取权限的 任务线程
 */
public class PermissionCheckTask implements Runnable {
    /**
     * The core argument is not kept; only the callback and the activity are stored.
     */
    public PermissionCheckTask(SdkCore core, final PermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public final PermissionCallback callback;
    public final Activity activity;

    @Override
    public void run() {
        try {
            PermissionResult permissionResult = new PermissionResult(callback);

            Handler handler = PermissionTaskOwner.handler;
            PermissionTaskOwner owner = PermissionTaskOwner.Holder.instance;
            if (owner.needsDialog()) {
                // Posting hands the dialog to the thread behind the handler's looper, so run
                // returns without waiting for the user.
                handler.post(new PermissionDialogTask(owner, activity, permissionResult));
            } else if (owner.isAuthorized()) {
                permissionResult.onAuthorized();
            } else {
                permissionResult.onUnauthorized();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }

    }
}
