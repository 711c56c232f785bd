package com.xm.ark.adcore.web;

import android.view.View;

/** The error view's button loads the page of a SceneSdkWebView again. */
final class RefreshClickListener implements View.OnClickListener {
    private final SceneSdkWebView owner;

    RefreshClickListener(SceneSdkWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reload();
    }
}
