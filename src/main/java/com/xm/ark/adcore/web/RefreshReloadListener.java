/*
 * Handles pull-to-refresh for CommonWebViewActivity by passing each refresh gesture to the
 * activity's static refreshWebView, with the activity given explicitly.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.RefreshLayout;
import unnamed.RefreshLayoutListener;

class RefreshReloadListener implements RefreshLayoutListener {
    final CommonWebViewActivity activity;

    RefreshReloadListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        CommonWebViewActivity.refreshWebView(activity);
    }
}
