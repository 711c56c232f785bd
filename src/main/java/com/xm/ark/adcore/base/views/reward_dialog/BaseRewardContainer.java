/*
 * Base for the reward dialog's content views. The constructor inflates the subclass layout and
 * keeps it. Subclasses look up child views with findView and fill them in bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * Base for the content views of the day reward dialog: inflates the layout and binds the reward data.
 */
public abstract class BaseRewardContainer {
    private final View rootView;
    RewardDialogCallback callback;

    public BaseRewardContainer(Context context, ViewGroup root, RewardDialogCallback callback) {
        this.callback = callback;
        // getLayoutId runs here, before subclass fields are set, so overrides must return a
        // constant. The view is not attached to root, so the host must add it.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), root, false);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @LayoutRes
    abstract  int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean reward);
    
}
