package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionPageCallback;

import unnamed.PermissionGuide;

/**
 * Stand-in for the accessibility module's guide toast: the module would drive the system settings
 * through an accessibility service; this one shows the guide view as a toast and hands the view to
 * the page callback, leaving the switching to the user.
 */
public class GuideToastController {

    private final int offsetY;
    private final int gravityOffset;
    private PermissionGuide.Callback callback;
    private Toast toast;

    public GuideToastController(int offsetY, int gravityOffset) {
        this.offsetY = offsetY;
        this.gravityOffset = gravityOffset;
    }

    public void setCallback(PermissionGuide.Callback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, PermissionPageCallback pageCallback) {
        TextView view = new TextView(activity);
        toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, gravityOffset, offsetY);
        toast.show();
        if (pageCallback != null) {
            pageCallback.onViewAttached(view);
        }
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
            if (callback != null) {
                callback.onGuideClosed();
            }
        }
    }
}
