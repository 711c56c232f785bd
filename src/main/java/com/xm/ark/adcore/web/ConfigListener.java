package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import unnamed.HdAdListener;

/** Hears the interactive ad that the web page asks for when it opens; the page shows none of its own, so it only logs. */
final class ConfigListener implements HdAdListener {
    private final CommonWebViewActivity activity;

    ConfigListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(HdAdData adData) {
        android.util.Log.d(activity.simpleName, "interactive ad loaded");
    }

    @Override
    public void onFail(String message) {
        android.util.Log.d(activity.simpleName, "interactive ad failed: " + message);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onClose() {
    }
}
