/*
 * Binds dialog_is_set_theme, a LinearLayout root from which only a confirm TextView is looked up,
 * using the camelCase id btnConfirm. inflate calls bind, which casts the root and passes it to the
 * private constructor.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;

/** Binds the dialog_is_set_theme layout (written by hand, as no view-binding generator runs here). */
public final class DialogIsSetThemeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView btnConfirm;

    private DialogIsSetThemeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnConfirm = rootView.findViewById(R.id.btnConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogIsSetThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogIsSetThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_is_set_theme, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Can wrap a root inflated elsewhere. A root that is not a LinearLayout throws
     * ClassCastException.
     */
    public static DialogIsSetThemeBinding bind(View rootView) {
        return new DialogIsSetThemeBinding((LinearLayout) rootView);
    }
}
