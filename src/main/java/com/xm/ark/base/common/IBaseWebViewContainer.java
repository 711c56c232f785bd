package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/** What holds one of the SDK's web pages (a page activity or an embedded web view); the page's JS bridge drives it. */
public interface IBaseWebViewContainer {
    void close();

    void enableOnBackPressed(boolean enabled);

    void enableOnResumeOnPause(boolean enabled);

    void enablePullToRefresh(boolean enabled);

    void enableReloadWhenLogin(boolean enabled);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void setActionButtons(String actionButtons);

    void updateTipStatus(int status);

    void showRewardView(AdModuleExcitationBean userRewardParams);

    void showExitRewardView(AdModuleExcitationBean userRewardParams);
}
