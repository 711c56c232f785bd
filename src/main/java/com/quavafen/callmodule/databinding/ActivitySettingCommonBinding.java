/*
 * Binds activity_setting_common: a back image, a title, a SettingSwitchView item, a cache row with
 * its size text and a logout text, all under a LinearLayout root. There is only the three-argument
 * inflate, so callers must always pass a parent, or null with attachToParent false, and the flag.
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
import com.quavafen.callmodule.ui.view.SettingSwitchView;

/** Binds the activity_setting_common layout (written by hand, as no view-binding generator runs here). */
public final class ActivitySettingCommonBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final SettingSwitchView itemCallShow;
    public final LinearLayout itemCleanCache;
    public final TextView tvCacheSize;
    public final TextView itemLogoutAccount;

    /**
     * Each view is found once by id; any id absent from the layout leaves its field null.
     */
    private ActivitySettingCommonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        itemCallShow = rootView.findViewById(R.id.item_call_show);
        itemCleanCache = rootView.findViewById(R.id.item_clean_cache);
        tvCacheSize = rootView.findViewById(R.id.tv_cache_size);
        itemLogoutAccount = rootView.findViewById(R.id.item_logout_account);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root; it is then added to parent
        // only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySettingCommonBinding bind(View rootView) {
        return new ActivitySettingCommonBinding((LinearLayout) rootView);
    }
}
