/*
 * Keeps the EditText, a count text and a submit text of activity_feed_back for the code that
 * inflates it. Both inflate overloads end in bind, which casts the root to LinearLayout; the
 * private constructor finds the three views once by id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the activity_feed_back layout (written by hand, as no view-binding generator runs here). */
public final class ActivityFeedBackBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final EditText edit;
    public final TextView txtContentCount;
    public final TextView tvSubmit;

    private ActivityFeedBackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        edit = rootView.findViewById(R.id.edit);
        txtContentCount = rootView.findViewById(R.id.txt_content_count);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and attached afterwards, so the result is always the
        // layout root; attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityFeedBackBinding bind(View rootView) {
        return new ActivityFeedBackBinding((LinearLayout) rootView);
    }
}
