package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/** Watches a rendered native ad's views: when they leave the window the listener hears it. */
public class AdViewController {

    public static void bindView(ViewGroup bannerContainer, ViewGroup adContainer, ObservableRemoveView.OnRemoveListener listener) {
        ObservableRemoveView observer = new ObservableRemoveView(adContainer.getContext());
        observer.setOnRemoveListener(listener);
        adContainer.addView(observer, new ViewGroup.LayoutParams(0, 0));
    }

    /** Watches an ad view that the network renders itself (a banner) in its container: when the container leaves the window the listener hears it. */
    public static void attachLifecycle(ViewGroup bannerContainer, View adView, ObservableRemoveView.OnRemoveListener listener) {
        ObservableRemoveView observer = new ObservableRemoveView(bannerContainer.getContext());
        observer.setOnRemoveListener(listener);
        bannerContainer.addView(observer, new ViewGroup.LayoutParams(0, 0));
    }
}
