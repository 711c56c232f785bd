/*
 * Loads one Baidu self-rendered feed ad, keeps the first NativeResponse it returns, wraps it for
 * display and reports bidding results back to that response. loadAfterInit sends the request; on
 * success the callback stores the response, may set this source's eCPM price, builds nativeAdData
 * and signals onAdLoaded, while every failure callback records a failure stat and moves on with
 * loadNext. doShow adds a listener that reports a bidding win when the ad is shown, and
 * biddingECPMLoss reports a loss. The stored nativeResponse is set only by the load callback and
 * read by show, loss and the advertiser lookup, so those depend on a load having succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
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

/**
 * 百度自渲染信息流广告加载
 */
public class BaiduFeedAdWorker2 extends BaiduAdLoader {
    /**
     * Created once per worker for this loader's positionId; each request goes through it.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad from the latest successful load; null until onNativeLoad receives a non-empty list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, str);
        // positionId is read from the parent, so this must run after super has set it.
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Parent handling runs first; Baidu is told of the loss only if an ad was actually
        // received, using the ratio label and a stats map built from the loader passed in.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ratioLabel = getRatioLabel();
            HashMap<String, Object> buildStatsMap = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            buildStatsMap.toString();
            this.nativeResponse.biddingFail(ratioLabel, buildStatsMap);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        // Read into a local so the null check and the listener install use the same value.
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            // Wraps the worker's listener so the usual show callback still fires through super
            // before the bidding win is reported.
            nativeAd.setAdListener(new AdListenerProxy(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdWorker2.this.isSpecialProperty() && BaiduFeedAdWorker2.this.nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdWorker2.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel();
                        // The win is reported at show time, not at load, and only for
                        // special-property positions, with the response's own eCPM level as the
                        // price.
                        BaiduFeedAdWorker2.this.nativeResponse.biddingSuccess(BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; then no bidding-win hook is installed.
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports INTERACTION as the source type.
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true, so eCPM may be computed for this source.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the parent's builder; results arrive later through this
        // listener.
        this.baiduNativeManager.loadFeedAd(buildRequestParameters().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                // The message combines the formatted error code and the SDK text; the failure is
                // recorded before loadNext tries the next source.
                String errorMessage = AdErrorFormatter.format("AA==", AdErrorFormatter.toText(i), str);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                BaiduFeedAdWorker2.this.loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                int i = 0;
                // A null or empty list is handled like a failure.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any others are ignored.
                    BaiduFeedAdWorker2.this.nativeResponse = list.get(0);
                    if (BaiduFeedAdWorker2.this.isSpecialProperty()) {
                        // The price is set before onAdLoaded fires, so listeners already see it.
                        setCurADSourceEcpmPrice(BaiduFeedAdWorker2.this.parseEcpm(BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel()));
                    }
                    // nativeAdData is built before the loaded callback so that a later doShow
                    // finds it.
                    BaiduFeedAdWorker2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdWorker2.this.context, BaiduFeedAdWorker2.this.nativeResponse, BaiduFeedAdWorker2.this.adListener);
                    if (BaiduFeedAdWorker2.this.adListener != null) {
                        BaiduFeedAdWorker2.this.adListener.onAdLoaded();
                    }
                    for (; i < 10; i++) {}
                    // Returning here keeps the success path out of the failure handling below.
                    return;
                }
                loadFailStat(StringDecoder.decode(""));
                BaiduFeedAdWorker2.this.loadNext();
                for (; i < 10; i++) {}
            }

            @Override
            public void onNoAd(int i, String str) {
                // Handled the same way as onNativeFail: record the failure, then loadNext.
                String errorMessage = AdErrorFormatter.format("AA==", AdErrorFormatter.toText(i), str);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                BaiduFeedAdWorker2.this.loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the stored response by reflection; any reflection error is thrown to
        // the caller, as the throws clause allows.
        Object advertiser = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return advertiser;
    }
}
