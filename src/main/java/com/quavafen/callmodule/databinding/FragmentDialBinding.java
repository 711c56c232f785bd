/*
 * Binds the fragment_dial layout and exposes caller-name, location, input-number and call-count
 * texts plus a hang-up image from a LinearLayout root.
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
 * 绑定 fragment_dial 布局
 */
public final class FragmentDialBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvCallerName;
    public final TextView tvLocation;
    public final TextView tvInputNumber;
    public final TextView tvCallCount;
    public final ImageView btnHangUp;

    /**
     * All five lookups run once, and a missing id leaves its field null.
     */
    private FragmentDialBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvCallerName = rootView.findViewById(R.id.tv_caller_name);
        tvLocation = rootView.findViewById(R.id.tv_location);
        tvInputNumber = rootView.findViewById(R.id.tv_input_number);
        tvCallCount = rootView.findViewById(R.id.tv_call_count);
        btnHangUp = rootView.findViewById(R.id.btn_hang_up);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory; there is no one-argument overload and no bind. The parent supplies
     * layout parameters during inflation, and attachToParent decides whether addView runs, which
     * throws NullPointerException when parent is null and the flag is true.
     */
    public static FragmentDialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDialBinding((LinearLayout) root);
    }
}
