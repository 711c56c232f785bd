/*
 * Loads and shows a full-screen video ad through the SDK's FullScreenVideoAd within the
 * superclass's loader framework. loadAfterInit builds the ad with a listener that maps SDK events
 * onto the shared IAdListener, sets request parameters and starts loading, so doShow must come
 * after it. A load failure or a video download failure records a stat and calls loadNext, while a
 * finished video download signals onAdLoaded. Bidding results go back to the ad object: a win at
 * its own ECPM level when shown, and a loss with a reason and a stats map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoWorker extends BaiduAdLoader {

    /**
     * Created in loadAfterInit and null until then; the callbacks, the bidding methods and the
     * reflection lookup all read it.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String adSpaceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSpaceId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void biddingECPMLoss(AdLoader failLoader) {
        super.biddingECPMLoss(failLoader);
        // If loading never started there is no ad object to report the loss to, so nothing is
        // sent.
        if (fullScreenVideoAd != null) {
            String lossReason = getRatioLabel();
            HashMap<String, Object> hashMap = buildStatsMap(failLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            hashMap.toString();

            // The ratio label is sent as the loss reason, together with the stats built from the
            // loader passed in.
            fullScreenVideoAd.biddingFail(lossReason, hashMap);
        }
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");

                //通用回调
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");

                //通用回调
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");

                //通用回调
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                StringDecoder.decode("");
                // A failed request is recorded, then loadNext is called instead of notifying
                // adListener.
                loadFailStat(errorMessage);
                loadNext();

            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");

                //通用回调
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // Reports a win to the ad object at its own ECPM level once the ad is actually
                // shown.
                if (fullScreenVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    fullScreenVideoAd.getECPMLevel();
                    //上报数据
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A video download failure is handled like a load failure, so adListener never
                // hears the ad is loaded without its video.
                loadFailStat(StringDecoder.decode(""));
                loadNext();

            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                // For special-property sources the ECPM level is parsed to a double and stored
                // before adListener.onAdLoaded, so the price is already set when listeners react.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                //通用回调
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");

                //通用回调
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdLoaded() {
                // The SDK's load callback is ignored; readiness is signalled only from
                // onVideoDownloadSuccess.
                StringDecoder.decode("");
            }

        }, false);
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load(); //加载广告
    }

    @Override
    protected void doShow(Activity activity) {
        // Assumes loadAfterInit has run; otherwise fullScreenVideoAd is null and this throws.
        fullScreenVideoAd.show();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a nested field of the SDK ad object by reflection
        Object innerField = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get();
        Object advertiser = ReflectUtils.reflect(innerField).field(StringDecoder.decode("")).get();
        return advertiser;
    }


}
