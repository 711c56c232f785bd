/*
 * Loads one Baidu native feed ad through BaiduNativeManager, keeps the first NativeResponse, and
 * wraps it in a BaiduNativeAd that the inherited rendering code shows. loadAfterInit must run
 * first, because nativeResponse and nativeAdData are filled in only by its onNativeLoad callback.
 * doShow and biddingECPMLoss then use that same response to tell Baidu whether this ad won or lost
 * the bidding. Every load failure, including an empty result, records a failure stat and then
 * calls loadNext so the next loader can try.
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
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BaiduAdLoader {

    /**
     * Built once per worker in the constructor, after the super constructor has run, from the
     * inherited positionId; every later loadFeedAd call goes through this instance.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Stays null until a load returns at least one ad. biddingECPMLoss, doShow and
     * getAdvertiserObject all read it, so calling them before a successful load sees null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx,
            AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Reports a lost auction to Baidu. It passes the label from getRatioLabel and the stats map
     * built from the winning loader, and does so only if an ad was actually loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // The superclass handling runs first and always runs, even when nothing was loaded and
        // Baidu is not told.
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String winSourceClassName = getRatioLabel();
            HashMap<String, Object> bidFailExt = buildStatsMap(winAdLoader);
            String sspId = StringDecoder.decode("");
            String adSourceName = getSource().getSourceType();
            String adnId = StringDecoder.decode("");
            String winsspId = StringDecoder.decode("");
            String winADNId = StringDecoder.decode("");
            String failExt = bidFailExt.toString();
            nativeResponse.biddingFail(winSourceClassName, bidFailExt);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds a listener proxy so that the moment the ad is shown, Baidu can be told this ad won. The
     * proxy forwards the normal show event to adListener before doing anything else.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Reports a win with the response's own eCPM level. This uses the same
                    // isSpecialProperty check that, at load time, made that level the price of
                    // this source.
                    if (isSpecialProperty()) {
                        if (nativeResponse != null) {
                            String tag = StringDecoder.decode("");
                            String sourceTag = BaiduFeedAdWorker.this.getSource().getSourceType();
                            String eCPMLevel = StringDecoder.decode("");
                            String positionTag = StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (android.os.Build.BRAND.equals(new String(
                            new byte[]{110, 111, 97, 104}))
                            && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // adStyle is set before renderNativeView is called. renderNativeView runs even when no ad
        // data was loaded.
        adStyle = 2;
        renderNativeView();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always returns FEED, whatever was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType ret = AdSourceType.FEED;

        for (int i = 0; i < 10; i++) {

        }
        return ret;
    }

    /**
     * Returns true on every device, so callers may always use the eCPM price of this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (android.os.Build.BRAND.equals(new String(new byte[]{110, 111, 97, 104}))
                && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Builds the request from the inherited parameter builder and starts an asynchronous feed
     * load. All results arrive in the listener below, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        RequestParameters params = buildRequestParameters().build();
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String msg = StringDecoder.decode("");

                // A null or empty list counts as a failure, just like onNativeFail: first record
                // the stat, then hand over to the next loader.
                if (list == null || list.size() == 0) {
                    String errMsg = StringDecoder.decode("");
                    loadFailStat(errMsg);
                    loadNext();

                    for (int i = 0; i < 10; i++) {

                    }
                } else {
                    // Only the first response is kept; any further ads in the list are dropped.
                    nativeResponse = list.get(0);
                    if (isSpecialProperty()) {
                        // Converts the SDK's eCPM level string into a price with parseEcpm. This
                        // happens only for special-property sources, the same check doShow uses
                        // before reporting a win.
                        double eCPMLevel = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCPMLevel);
                    }
                    // The ad wrapper is built before onAdLoaded fires, so a listener that reacts
                    // at once already finds nativeAdData ready.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // The error text combines the SDK reason code, formatted by ErrorMessageBuilder,
                // with the SDK message. The stat is recorded before loadNext so the failure is
                // logged for this source.
                String errMsg = ErrorMessageBuilder.buildMessage("AA==",
                        ErrorMessageBuilder.formatCode(reason), message);
                String finalMessage = StringDecoder.decode("");
                loadFailStat(errMsg);
                loadNext();
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // Handled exactly like onNativeFail: when no ad is available, the worker records a
                // failure and moves on.
                String errMsg = ErrorMessageBuilder.buildMessage("AA==",
                        ErrorMessageBuilder.formatCode(reason), message);
                String finalMessage = StringDecoder.decode("");
                loadFailStat(errMsg);
                loadNext();

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String msg = StringDecoder.decode("");

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoDownloadFailed() {
                String msg = StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the ad's landing page is passed on to the caller as an ad-closed event,
                // if a listener is set.
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                for (int i = 0; i < 10; i++) {

                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads a field from the loaded response through ReflectUtils. The method declares Throwable,
     * so a failed reflection goes to the caller instead of being handled here.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        String field = StringDecoder.decode("");
        Object advObj = ReflectUtils.reflect(nativeResponse).field(field).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advObj;
    }
}
