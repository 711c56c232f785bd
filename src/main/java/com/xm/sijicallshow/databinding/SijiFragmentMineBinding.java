/*
 * Holds the views of the siji_fragment_mine layout: the app version text plus the policy,
 * agreement and setting entries. inflate creates the tree, and the private constructor resolves
 * the four text views once by id.
 */
package com.xm.sijicallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.xm.sijicallshow.R;

/** Binds siji_fragment_mine. */
public final class SijiFragmentMineBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvAppVersion;
    public final TextView policyView;
    public final TextView agreementView;
    public final TextView settingView;

    private SijiFragmentMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Every lookup searches below the root, and a missing id leaves that public field null.
        tvAppVersion = rootView.findViewById(R.id.tv_app_version);
        policyView = rootView.findViewById(R.id.policy_view);
        agreementView = rootView.findViewById(R.id.agreement_view);
        settingView = rootView.findViewById(R.id.setting_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SijiFragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SijiFragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the root gets the parent's layout params while staying
        // detached. The addView below adds it only on request, and the root must be a
        // LinearLayout.
        View root = inflater.inflate(R.layout.siji_fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SijiFragmentMineBinding((LinearLayout) root);
    }
}
