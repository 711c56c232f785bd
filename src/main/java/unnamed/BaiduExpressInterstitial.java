/*
 * Wraps an express interstitial ad from the Baidu mobile ads SDK as one ad source in the ad core's
 * loader chain. loadAfterInit creates the ad for the position id, attaches a listener that maps
 * SDK callbacks onto the shared IAdListener and failure statistics, and then requests the ad.
 * doShow displays it only once the SDK reports it ready. A failed load or empty fill records the
 * error and passes control to the next loader through loadNext, and a lost bid is reported back to
 * the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduExpressInterstitial extends BaiduAdLoader {
    /**
     * Stays null until loadAfterInit runs, which is why doShow and biddingECPMLoss both check it
     * before use.
     */
    private ExpressInterstitialAd expressInterstitialAd;

    public BaiduExpressInterstitial(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, s);
    }

    @Override
    protected void loadAfterInit() {
        expressInterstitialAd = new ExpressInterstitialAd(application, positionId);
        
        // The listener is attached before load() is called so that no SDK callback arrives without
        // a handler.
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure is reported as a show failure with code -100, the same code
                // doShow uses when the ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded() {
                StringDecoder.decode("");
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // Successful loading is signalled here, since this is the only callback that calls
                // adListener.onAdLoaded. When isSpecialProperty is true, the SDK's ECPM level is
                // parsed and stored as this source's price before listeners hear of the load, so
                // bidding code already sees the price.
                if (isSpecialProperty()) {
                    double ecpmLevel = parseEcpm(expressInterstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                if (adListener != null) {
                    StringDecoder.decode("");
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdFailed(int i, String s) {
                StringDecoder.decode("");
                // An error and an empty fill take the same path: the failure is recorded, then
                // loadNext lets the chain try the next source, and adListener is not told
                // directly.
                loadFailStat(i, s);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                StringDecoder.decode("");
                loadFailStat(i, s);
                loadNext();
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });

        // Request parameters must be in place before load() below sends the request.
        expressInterstitialAd.setRequestParameters(buildRequestParameters().build());

        expressInterstitialAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Calling show before loading finishes, or when loadAfterInit never ran, ends in a show
        // failure with code -100 instead.
        if (expressInterstitialAd != null && expressInterstitialAd.isReady()) {
            expressInterstitialAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this source supplies an ECPM price, matching the price stored in
        // onVideoDownloadSuccess.
        return true;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads the SDK's inner ad object through two nested fields
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(expressInterstitialAd)
                        .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode(""))
                .get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handles the loss first, even when no ad was ever created. The SDK is then
        // told of the loss, with the ratio label as the reason and statistics built from the
        // loader passed in.
        super.biddingECPMLoss(adLoader);

        if (expressInterstitialAd != null) {
            String reason = getRatioLabel();
            HashMap<String, Object> statsMap = buildStatsMap(adLoader);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statsMap.toString();
            expressInterstitialAd.biddingFail(reason, statsMap);
        }
    }
}
