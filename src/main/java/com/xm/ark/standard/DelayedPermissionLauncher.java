/*
 * Delays opening the permission statement screen by 500 ms, so it appears only while a permission
 * request is still open. A handler on the main looper starts the activity with the latest message.
 * Cancelling removes the queued launch and also posts an event that closes a screen already on
 * show.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

import org.greenrobot.eventbus.EventBus;

public class DelayedPermissionLauncher {

    private class LaunchHandler extends Handler {

        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Context context = AdCoreManager.getAppContext();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                // The field is read when the message is delivered, so the text from the most
                // recent scheduleLaunch call is the one shown.
                intent.putExtra(StringDecoder.decode(""), pendingMessage);

                context.startActivity(intent);
            }
        }
    }

    private Handler handler = new LaunchHandler(Looper.getMainLooper());
    private String pendingMessage;

    public void scheduleLaunch(String message) {
        // Cancelling first leaves at most one launch queued and closes any screen left over from
        // an earlier request.
        cancelPendingLaunch();

        this.pendingMessage = message;
        Message msg = handler.obtainMessage(1);
        // If cancelPendingLaunch runs within the 500 ms, for example when a callback arrives at
        // 200 ms, the screen never opens.
        handler.sendMessageDelayed(msg, 500);
    }

    // Drops a pending launch and closes an already shown statement screen.
    public void cancelPendingLaunch() {
        handler.removeMessages(1);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
    }
}
