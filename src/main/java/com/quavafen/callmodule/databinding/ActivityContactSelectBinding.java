/*
 * Gives an activity the action bar and RecyclerView of activity_contact_select. Both inflate
 * overloads end in bind, which casts the root to LinearLayout and runs the private constructor's
 * id lookups once.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.CommonActionBar;

/** Binds the activity_contact_select layout (written by hand, as no view-binding generator runs here). */
public final class ActivityContactSelectBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final CommonActionBar actionBar;
    public final RecyclerView contactList;

    /**
     * Lookups run only here; a missing id leaves its field null rather than failing.
     */
    private ActivityContactSelectBinding(LinearLayout rootView) {
        this.rootView = rootView;
        actionBar = rootView.findViewById(R.id.actionBar);
        contactList = rootView.findViewById(R.id.contactList);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContactSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added afterwards, so the returned root is the
        // layout's own view; when attaching, parent must not be null.
        View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityContactSelectBinding bind(View rootView) {
        return new ActivityContactSelectBinding((LinearLayout) rootView);
    }
}
