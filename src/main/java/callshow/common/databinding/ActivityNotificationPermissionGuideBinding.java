/*
 * Binds a layout whose root is a single TextView, the only view it exposes.
 */
package callshow.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import callshow.common.R;

/**
 * 绑定 activity_notification_permission_guide 布局
 */
public final class ActivityNotificationPermissionGuideBinding implements ViewBinding {

    private final TextView rootView;

    private ActivityNotificationPermissionGuideBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ActivityNotificationPermissionGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the root can be cast and added to parent by
        // hand; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_notification_permission_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is not a TextView.
        return new ActivityNotificationPermissionGuideBinding((TextView) root);
    }
}
