/*
 * Wraps a ByteDance TTNativeAd as the SDK's NativeAd. The title, description, button text and
 * source are read straight from the wrapped ad on each call. The icon URL and advanced view are
 * null, the image list is an empty list made on demand, the source type is a decoded constant, and
 * the ad tag is a mipmap resource. Registering views passes the container and click views to
 * registerViewForInteraction, and the interaction listener reports both click kinds through
 * notifyAdClick and the show through notifyAdShow.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A CSJ self-rendered ad (native, feed or draw feed) as the SDK's {@link NativeAd}: its texts come from the CSJ ad,
 * and the CSJ ad's show and click reach the ad listener.
 */
public class CsjNativeAd extends NativeAd<TTNativeAd> {

    /**
     * Only the ad and the listener go to the base class. The loader argument is not stored.
     */
    public CsjNativeAd(TTNativeAd ad, IAdListener adListener, AdLoader loader) {
        super(ad, adListener);
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getIconUrl() {
        // Always null, so render code must handle a missing icon.
        return null;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_csj_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Created lazily and never filled by this class, so callers get an empty, modifiable list
        // that stays the same object on later calls.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        // True only when the interaction type equals 4. Every other value gives false.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Wraps the single view in an immutable one-element list so that both overloads share one
        // registration path.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The same list is passed as both the click views and the creative-click views. Either
        // callback may fire for a view, and both map to notifyAdClick, so the listener sees one
        // kind of click either way.
        mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
