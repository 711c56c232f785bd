package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The render of a self-rendered ad shown as a splash in the caller's container: the plain native render, which
 * {@link #destroy()} takes out of the container again.
 */
public class SplashStyle extends BaseNativeAdRender {

    public SplashStyle(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    public void destroy() {
        if (mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
    }
}
