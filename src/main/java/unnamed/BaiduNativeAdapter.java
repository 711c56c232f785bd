/*
 * Requests a feed ad through BaiduNativeManager, wraps the first response it returns in a display
 * object, and reports bidding results back to the SDK. The constructor builds the manager for the
 * inherited positionId. loadAfterInit sends the request, and its listener does one of two things:
 * it records a failure and hands over with loadNext, or it stores the response in nativeResponse
 * and builds nativeAdData. Later, doShow attaches a listener that reports a bidding win when the
 * ad is shown, and biddingECPMLoss reports a loss. Both act only once a successful load has set
 * nativeResponse, and getAdvertiserObject reads a field from that same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

public class BaiduNativeAdapter extends BaiduAdLoader {

    /**
     * The first response from the last successful load. It stays null until onNativeLoad receives
     * a non-empty list, and the bidding-win, bidding-loss and reflection calls all act on it.
     */
    private NativeResponse nativeResponse;

    /**
     * Created once in the constructor and reused by every loadAfterInit call on this loader.
     */
    private BaiduNativeManager nativeManager;

    public BaiduNativeAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        // positionId is an inherited field, read here after the superclass constructor has run.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Runs when another loader wins the bid. After the base handling, it tells the stored response
     * that it lost, passing this loader's ratio label and a stats map built from the winning
     * loader. Nothing is sent to the SDK if no ad was ever loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String winECPMLevel = getRatioLabel();
            HashMap<String, Object> biddingResultMap = buildStatsMap(winAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingResultMap.toString();
            // The label from getRatioLabel and the map from buildStatsMap are the two arguments
            // that biddingFail receives.
            nativeResponse.biddingFail(winECPMLevel, biddingResultMap);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Wraps adListener in a proxy so that show events can also trigger the bidding report, then
     * sets adStyle to 2 and renders. If no ad was loaded, the listener is not replaced, but
     * rendering still runs.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The proxy's own onAdShowed runs before the bidding report below.
                    super.onAdShowed();
                    // A win is reported only for special-property positions that have a loaded
                    // response. The price passed to biddingSuccess is the response's own ECPM
                    // level, so it reports winning at the level it bid.
                    if (isSpecialProperty() && nativeResponse != null) {
                        for (int i = 0; i < 10; i++) {
                        }
                        StringDecoder.decode("");
                        BaiduNativeAdapter.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the inherited builder and are built fresh on each load.
        final RequestParameters requestParameters =
                buildRequestParameters().build();
        // Results arrive later through this listener. onNativeFail, onNoAd and an empty
        // onNativeLoad each record a failure stat and then call loadNext.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reasonCode, String message) {
                // Builds the failure text from the SDK's numeric reason code, converted by codeOf,
                // together with the SDK's message.
                String errorCode = ErrorMessageBuilder.codeOf(reasonCode);
                String errorMsg = ErrorMessageBuilder.format("AA==", errorCode, message);
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // loadNext runs after loadFailStat, so the failure is already recorded when the
                // next source starts.
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // A null or empty list is treated as a failure. This means onAdLoaded is never
                // fired without nativeAdData being set.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode("");
                    loadFailStat(errorMsg);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are dropped.
                nativeResponse = list.get(0);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // For special-property positions, the response's ECPM level string is parsed into
                // a number with parseEcpm and stored as this source's current price. This happens
                // before onAdLoaded fires below.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                    if (67108864L> System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                // Style type 37 goes to BaiduNativeAd3, which also takes the context, and its
                // video material is preloaded through a cast to XAdNativeResponse. Every other
                // style goes to BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                    for (int i = 0; i < 10; i++) {
                    }
                }
                // When adListener is null, the load still completes and nativeAdData is still set,
                // but nobody is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L> System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                String str = ErrorMessageBuilder.codeOf(reasonCode);
                String errorMsg = ErrorMessageBuilder.format("AA==", str, message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                loadFailStat(errorMsg);
                for (int i = 0; i < 10; i++) {
                }
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L> System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (67108864L> System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // Reads an internal field of the Baidu response via reflection
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Any reflection failure propagates to the caller, since the method declares Throwable.
        Object ret = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode("")).get();
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
