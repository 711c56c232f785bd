/*
 * Loads one Baidu native feed ad for a configured position and wraps it as the ad core's NativeAd,
 * so the shared loader can show it. The constructor binds a BaiduNativeManager to positionId.
 * loadAfterInit sends the request, and the callback keeps the first response in nativeResponse,
 * optionally stores its eCPM, picks a video or image wrapper by style type and then reports
 * onAdLoaded. Failures and empty results record a failure stat and hand off through loadNext.
 * doShow and biddingECPMLoss report the bidding outcome back to Baidu, and both act only after a
 * successful load has set nativeResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAd extends BaiduAdLoader {

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener downLoadListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, downLoadListener, adWorkerParams, str);
        // positionId comes from the parent, so the manager can only be built after the super call
        // has run.
        this.baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Holds the first response of the latest successful load and stays null until then. The
     * bidding callbacks and getAdvertiserObject all read it.
     */
    private NativeResponse nativeResponse;
    /**
     * Assigned only in the constructor, so every call to loadAfterInit on this object goes through
     * the same manager.
     */
    private BaiduNativeManager baiduNativeManager;

    /**
     * Runs the parent's loss handling first. It then tells Baidu this response lost, passing the
     * ratio label and a stats map built from the given loader. Nothing is sent if no ad was
     * loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader downLoadAdResponse) {
        super.biddingECPMLoss(downLoadAdResponse);
        if (nativeResponse != null) {
            String ratioLabel = getRatioLabel();
            HashMap<String, Object> statsMap = buildStatsMap(downLoadAdResponse);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statsMap.toString();
            nativeResponse.biddingFail(ratioLabel, statsMap);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Wraps the ad listener so a show can also report a bidding win, then renders.
     * renderNativeView is called even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for special-property sources and only when a
                    // response exists. Ordinary shows just pass through to the wrapped listener.
                    if (isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAd.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // Baidu's own eCPM level string is passed back as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        renderNativeView();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    /**
     * Always returns true, so the shared loader treats this source as able to supply an eCPM,
     * which onNativeLoad sets through setCurADSourceEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder requestParameters = buildRequestParameters();

        AdWorkerParams adWorkerParams = this.params;
        // Stays 0 when params or the container is missing, or when the container has no width yet,
        // and then no width is set on the request. A container 1080 pixels wide gives
        // setWidth(1080).
        int bannerWidth = 0;
        if (adWorkerParams != null) {
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();

            if (bannerContainer != null) {
                bannerWidth = bannerContainer.getWidth();
            }
        }

        if (bannerWidth > 0) {
            requestParameters.setWidth(bannerWidth);
        }


        baiduNativeManager.loadFeedAd(requestParameters.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Builds the failure text from the code's text form and Baidu's message, records
                // it, then moves on to the next source in the chain.
                String errorMessage = ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failure, through the else branch that
                // records a stat and calls loadNext.
                if (list != null && list.size() != 0) {

                    // Only the first response is kept, even if the list holds several.
                    nativeResponse = list.get(0);

                    // The price is parsed from the eCPM level and stored only for special-property
                    // sources. Otherwise the current price is left as it was.
                    if (isSpecialProperty()) {
                        double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmPrice);
                    }


                    // Style type 37 takes the video path: the wrapper also gets the Context, and
                    // the response is cast to XAdNativeResponse so its video material can be
                    // preloaded.
                    if (nativeResponse.getStyleType() == 37) {//视频
                        StringDecoder.decode("");
                        nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                        XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                        xAdNativeResponse.preloadVideoMaterial();

                    } else {//图
                        StringDecoder.decode("");
                        nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);

                    }


                    // onAdLoaded fires only after nativeAdData is assigned, so a listener reacting
                    // to it can already show the ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                }
            }

            @Override
            public void onNoAd(int code, String message) {

                // Uses the same message format and fallback path as onNativeFail.
                String errorMessage = ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the stored response by reflection. Any reflection failure, such as an
        // absent field, propagates to the caller through the throws clause.
        Object advertiserObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiserObject;
    }
}
