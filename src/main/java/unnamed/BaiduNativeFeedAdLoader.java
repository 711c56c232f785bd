/*
 * Loads one feed ad through the Baidu native SDK for this position, wraps the first returned
 * response as a native ad, and reports auction outcomes back to that response. The constructor
 * creates the manager, and loadAfterInit requests ads. A successful load stores the response,
 * which the bidding-loss, show and advertiser-lookup paths later read. Each failure path records a
 * stat and then calls loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAdLoader extends BaiduAdLoader {

    /**
     * Created once per loader with the position id held by the base loader.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first response of the last successful load and stays null until then, so both
     * bidding reports are skipped before a load.
     */
    private NativeResponse nativeResponse;


    public BaiduNativeFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        nativeManager = new BaiduNativeManager(context, positionId);
    }



    /**
     * Tells the SDK this ad lost the auction, passing getRatioLabel() as the price and the map
     * from buildStatsMap for the other loader. Nothing is sent when no response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String auctionPrice = getRatioLabel();
            HashMap<String, Object> hashMap = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            hashMap.toString();
            nativeResponse.biddingFail(auctionPrice, hashMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps the listener so that, once shown, the response also gets a bidding win priced
            // at its own eCPM level, but only when isSpecialProperty() holds.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduNativeFeedAdLoader.this.isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeFeedAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs whether or not a listener wrapper was attached above.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The eCPM comes from the SDK response in onNativeLoad.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters build = buildRequestParameters().build();
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errCode, String message) {
                // Builds the failure text from the error code as text plus the SDK message.
                // loadNext then hands the position to the next source.
                String failMsg = ErrorMessageBuilder.build("AA==", ErrorMessageBuilder.toText(errCode), message).toString();
                StringDecoder.decode("");
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like onNoAd. When several responses arrive, only
                // the first is used.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    if (isSpecialProperty()) {
                        // parseEcpm turns the SDK's eCPM level into a number, recorded as this
                        // source's price.
                        double eCPM = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCPM);
                    }
                    // Created before onAdLoaded fires, because doShow reads nativeAdData.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNoAd(int errCode, String message) {
                // Same handling as onNativeFail.
                String failMsg = ErrorMessageBuilder.build("AA==", ErrorMessageBuilder.toText(errCode), message).toString();
                StringDecoder.decode("");
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {

            }
        });

    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the stored response by reflection. Any reflection failure propagates to
        // the caller as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }
}
