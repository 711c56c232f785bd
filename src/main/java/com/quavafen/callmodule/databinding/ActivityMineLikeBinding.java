/*
 * Binds activity_mine_like: a back image, a text and a RecyclerView under a LinearLayout root.
 * Both inflate overloads go through bind, so inflating a new view and wrapping an existing one
 * share the same cast and the same id lookups in the private constructor.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the activity_mine_like layout (written by hand, as no view-binding generator runs here). */
public final class ActivityMineLikeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    /**
     * The ids here are camelCase and must match the layout exactly, or the field is null.
     */
    private ActivityMineLikeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        emptyView = rootView.findViewById(R.id.emptyView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMineLikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMineLikeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root is returned; attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_mine_like, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMineLikeBinding bind(View rootView) {
        return new ActivityMineLikeBinding((LinearLayout) rootView);
    }
}
