package com.xm.ark.adcore.ad.controller;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/** Watches a rendered native ad's views: when they leave the window the listener hears it. */
public class AdViewController {

    public static void bindView(ViewGroup bannerContainer, ViewGroup adContainer, ObservableRemoveView.OnRemoveListener listener) {
        ObservableRemoveView observer = new ObservableRemoveView(adContainer.getContext());
        observer.setOnRemoveListener(listener);
        adContainer.addView(observer, new ViewGroup.LayoutParams(0, 0));
    }
}
