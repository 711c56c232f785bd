package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduNativeFeedAd extends BaiduAdLoader {
    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, final AdWorkerParams adWorkerParams, String appSiteId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, appSiteId);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader isEqualEcpmLoader) {
        super.biddingECPMLoss(isEqualEcpmLoader);
        if (nativeResponse != null) {
            String ratio = getRatioLabel();
            HashMap<String, Object> biddingParams = buildStatsMap(isEqualEcpmLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingParams.toString();
            nativeResponse.biddingFail(ratio, biddingParams);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduNativeFeedAd.this.isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeFeedAd.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String responseString = nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        int screenWidth = ScreenUtils.getAppScreenWidth();

        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778F)) // 16:9
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onNativeFail(int reason, String arg1) {
                String msg = ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.codeOf(reason), arg1);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> referMaterial) {
                StringDecoder.decode("");
                if (referMaterial == null || referMaterial.size() == 0) {
                    String msg = StringDecoder.decode("");
                    loadFailStat(msg);
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                nativeResponse = referMaterial.get(0);
                if (isSpecialProperty()) {
                    double curECPM = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curECPM);
                }

                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);

                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int reason, String arg1) {
                String msg = ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.codeOf(reason), arg1);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                for (int i = 0; i < 10; i++) {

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
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }
}
