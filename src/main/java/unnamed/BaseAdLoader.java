/*
 * Loads a CSJ self-rendered native ad for the banner and renders it when shown. The slot from
 * buildNativeAdSlot serves both the bidding token and the load in prepareLossReport, so both name
 * the same code and native type. A loaded ad is kept in nativeAd, wrapped as nativeAdData for
 * rendering, and destroyed with the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * CSJ banner: a self-rendered native ad of the SDK ad type {@link #loaderType}, shown in the banner container.
 */
public class BaseAdLoader extends CsjBiddingAdLoader {

    /** The SDK ad type that the request and its bidding token name (1: banner). */
    protected int loaderType = 1;
    /**
     * First ad of the last successful load; it is released in destroy.
     */
    private TTNativeAd nativeAd;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Asks for one ad with a 600x257 image and deep links allowed; a won bid's material in bidInfo
     * makes the SDK load that ad.
     */
    private AdSlot buildNativeAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(loaderType)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidInfo)) {
            builder.withBid(bidInfo);
        }
        // Names the position's own code as the slot's prime code, after the other settings are in
        // place.
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected String getBidToken() {
        // Built from the same slot as the load, so the token matches the native type that is
        // requested.
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeAdSlot(), false, loaderType);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The SDK ad is freed first, and then the base class tears down the rest.
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected void prepareLossReport() {
        createAdNative2().loadNativeAd(buildNativeAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the next loader is asked first, and then the failure is counted with
                // its code and message.
                loadNext();
                loadFailStat(AdErrorFormatter.format("AA==", AdErrorFormatter.toText(code), message));
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failure, exactly like onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(nativeAd, adListener, BaseAdLoader.this);
                // adListener may be null; nativeAdData is set either way, so the ad can still be
                // shown.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
