/*
 * Holds the views of activity_aixin_permission_list so an activity can reach them without its own
 * lookups. Both inflate overloads and bind lead to the private constructor, which finds the close
 * image, two text buttons and the llVideoRingtone row once by id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 activity_aixin_permission_list 布局
 */
public final class ActivityAixinPermissionListBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView btnSystemSetting;
    public final TextView btnFlowWindow;
    public final LinearLayout llVideoRingtone;

    /**
     * The root must be a LinearLayout, or the cast in bind fails; any id missing from the layout
     * leaves its field null.
     */
    private ActivityAixinPermissionListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btn_close);
        btnSystemSetting = rootView.findViewById(R.id.btn_system_setting);
        btnFlowWindow = rootView.findViewById(R.id.btn_flow_window);
        llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAixinPermissionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAixinPermissionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand when asked;
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_aixin_permission_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAixinPermissionListBinding bind(View root) {
        return new ActivityAixinPermissionListBinding((LinearLayout) root);
    }
}
