package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/**
 * 绑定 fragment_fake_virtual_in_call 布局
 */
public final class FragmentFakeVirtualInCallBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final Chronometer chronometer;
    public final View incomingViewGroup;
    public final View inCallingViewGroup;
    public final ImageView ivAnswer;
    public final ImageView ivHangup;
    public final View ivExtraClick;
    public final TextView tvInContent;
    public final TextView tvInTime;
    public final TextView tvMessageContent;

    private FragmentFakeVirtualInCallBinding(FrameLayout rootView) {
        this.rootView = rootView;
        chronometer = rootView.findViewById(R.id.chronometer);
        incomingViewGroup = rootView.findViewById(R.id.incoming_view_group);
        inCallingViewGroup = rootView.findViewById(R.id.in_calling_view_group);
        ivAnswer = rootView.findViewById(R.id.iv_answer);
        ivHangup = rootView.findViewById(R.id.iv_hangup);
        ivExtraClick = rootView.findViewById(R.id.iv_extra_click);
        tvInContent = rootView.findViewById(R.id.tv_in_content);
        tvInTime = rootView.findViewById(R.id.tv_in_time);
        tvMessageContent = rootView.findViewById(R.id.tv_message_content);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeVirtualInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFakeVirtualInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fake_virtual_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFakeVirtualInCallBinding((FrameLayout) root);
    }
}
