/*
 * Binds activity_modify_contact and keeps a title, a hint text and two frames, found by id under a
 * LinearLayout root. Both inflate overloads end in bind, which casts the root and passes it to the
 * private constructor for the lookups.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the activity_modify_contact layout (written by hand, as no view-binding generator runs here). */
public final class ActivityModifyContactBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvHotcallSetHint;
    public final FrameLayout ffRunOff3;
    public final FrameLayout ffRunNormal3;

    private ActivityModifyContactBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvHotcallSetHint = rootView.findViewById(R.id.tvHotcallSetHint);
        // ffRunOff3 and ffRunNormal3 are two separate FrameLayout lookups; each yields null if its
        // id is absent.
        ffRunOff3 = rootView.findViewById(R.id.ffRunOff3);
        ffRunNormal3 = rootView.findViewById(R.id.ffRunNormal3);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityModifyContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityModifyContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added to parent afterwards only when
        // attachToParent is true, so parent may be null only when the flag is false.
        View root = inflater.inflate(R.layout.activity_modify_contact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityModifyContactBinding bind(View rootView) {
        return new ActivityModifyContactBinding((LinearLayout) rootView);
    }
}
