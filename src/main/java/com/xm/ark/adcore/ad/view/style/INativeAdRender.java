package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** Renders a self-rendered (native) ad's data into its own views, which the loader puts in the caller's container. */
public interface INativeAdRender {

    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);

    void setNativeDate(NativeAd<?> nativeAd);
}
