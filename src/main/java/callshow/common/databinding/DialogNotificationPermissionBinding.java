/*
 * Binds the notification permission dialog layout: a LinearLayout root holding a close icon, a
 * title, a confirm button and a cancel text, each looked up once by id when the binding is built.
 */
package callshow.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import callshow.common.R;

/**
 * 绑定 dialog_notification_permission 布局
 */
public final class DialogNotificationPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView titleText;
    public final Button confirmButton;
    public final TextView cancelButton;

    private DialogNotificationPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, and these fields are not checked
        // here.
        closeButton = rootView.findViewById(R.id.close_button);
        titleText = rootView.findViewById(R.id.title_text);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogNotificationPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, so parent still supplies layout params; the root is
     * added to parent only when attachToParent is true.
     */
    public static DialogNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogNotificationPermissionBinding((LinearLayout) root);
    }
}
