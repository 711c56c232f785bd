/*
 * Closes a rendered native ad when its close control is clicked. It detaches the render's ad
 * container, and for some parent container classes that parent too, then tells the ad's listener
 * the ad was closed and records the click with the Sensors Data auto-track helper.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

public final class CloseClickListener implements View.OnClickListener{

    public final BaseFeedRender feedRender;
    public final NativeAd nativeAd;

    public CloseClickListener(BaseFeedRender feedRender, NativeAd nativeAd) {
        this.feedRender = feedRender;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onClick(View v) {

        BaseNativeAdRender r = this.feedRender;
        NativeAd nativeAd1 = this.nativeAd;

        ViewGroup parent = (ViewGroup) r.mAdContainer.getParent();

        if (parent != null) {
            try {
                String name = parent.getClass().getName();
                // The parent is removed only when its runtime class name equals one of four
                // decoded names. Any exception in the check or the removal is swallowed, so the
                // close still goes on.
                if (StringDecoder.decode("").equals(name) ||
                        StringDecoder.decode("").equals(name) ||
                        StringDecoder.decode("").equals(name) ||
                        StringDecoder.decode("").equals(name)) {
                    ViewUtils.removeParent(parent);
                }
            } catch (Exception e) {

            }
        }

        // A failure while detaching is ignored so that onAdClosed is still delivered; a null
        // listener simply skips that callback.
        try {
            ViewUtils.removeParent(r.mAdContainer);
        } catch (Exception e) {
        }
        IAdListener adListener = nativeAd1.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
