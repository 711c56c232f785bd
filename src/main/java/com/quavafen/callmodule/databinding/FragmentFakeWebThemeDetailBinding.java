/*
 * Inflates fragment_fake_web_theme_detail and resolves six of its child views once, in the private
 * constructor, so callers read them from public final fields. Both inflate overloads end in that
 * constructor, and getRoot returns the inflated FrameLayout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.view.FakeStatusView;
import com.quavafen.callmodule.ui.view.CallShowSettingAnimView;

/** Binds fragment_fake_web_theme_detail. */
public final class FragmentFakeWebThemeDetailBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout fcvContainer;
    public final ImageView ivPreview;
    public final ImageView ivCover;
    public final FakeStatusView wvContent;
    public final CallShowSettingAnimView ivSettings;
    public final TextView btnRefresh;

    /**
     * Each findViewById searches the inflated tree. An id missing from the layout leaves its field
     * null, and nothing here checks for that.
     */
    private FragmentFakeWebThemeDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        fcvContainer = rootView.findViewById(R.id.fcv_container);
        ivPreview = rootView.findViewById(R.id.iv_preview);
        ivCover = rootView.findViewById(R.id.iv_cover);
        wvContent = rootView.findViewById(R.id.wv_content);
        ivSettings = rootView.findViewById(R.id.iv_settings);
        btnRefresh = rootView.findViewById(R.id.btn_refresh);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeWebThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFakeWebThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while the call still
        // returns the layout root rather than parent. Attaching, when asked for, is then done by
        // the addView below.
        View root = inflater.inflate(R.layout.fragment_fake_web_theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFakeWebThemeDetailBinding((FrameLayout) root);
    }
}
