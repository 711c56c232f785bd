/*
 * Loads and shows a Baidu express (template-rendered) feed ad within the ad-core loader lifecycle.
 * loadAfterInit asks the native manager for ads. The first response is kept, optionally priced,
 * given an interaction listener and rendered, and onAdLoaded fires only after a successful render.
 * doShow later attaches the rendered view to the banner container from params. Every load or
 * render failure records a failure stat and calls loadNext, and the bidding result goes back to
 * the response: biddingSuccess on exposure and biddingFail when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends BaiduAdLoader {

    /**
     * Set in onNativeLoad to the first ad in the result list and null until then; doShow,
     * biddingECPMLoss, onAdExposed and getAdvertiserObject all read it, so each one checks it or
     * depends on a prior successful load.
     */
    private ExpressResponse expressResponse;
    /**
     * Built once per loader and reused by loadAfterInit; it is bound to the context and position
     * id given at construction.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adState) {
        super(context, adSource, positionConfigItem, adListener,
                params, adState);
        // positionId is read only after super returns, so the base constructor must already have
        // filled it in.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * After the base loss handling, tells the Baidu response that it lost, passing the ratio label
     * and a stats map built from the winning loader; nothing is reported if no ad was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (expressResponse != null) {
            String ratio = getRatioLabel();
            HashMap<String, Object> stat = buildStatsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stat.toString();
            expressResponse.biddingFail(ratio, stat);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity sceneAdActivity) {

        // Both failure branches report code -100: one when no usable response exists, the other
        // when there is no container or no view to attach.
        if (expressResponse != null && expressResponse.isAdAvailable()) {

            View adView = expressResponse.getExpressAdView();

            if (params.getBannerContainer() != null && adView != null) {
                ViewGroup.LayoutParams adLayoutParams;
                // Style type 41 gets three quarters of the screen width, so a 1080 px wide screen
                // gives 810 px; every other style fills the parent's width, and height always
                // wraps content.
                if (expressResponse.getStyleType() == 41) {
                    adLayoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3
                            / 4),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    adLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The showing activity is bound to the response before its view is added to the
                // container.
                expressResponse.bindInteractionActivity(sceneAdActivity);
                params.getBannerContainer().addView(adView, adLayoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }

        if ((android.os.Build.BRAND).equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as a feed source whatever the response style.
        AdSourceType adSourceType = AdSourceType.FEED;
        if ((android.os.Build.BRAND).equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so this source's eCPM is treated as computable.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request is built from the base loader's builder; results arrive later through the
        // listener below, not as a return value.
        RequestParameters parameters = buildRequestParameters().build();
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Error text combines the SDK error code, through ErrorMessageBuilder, with the
                // SDK's message; the same pattern is used in onNoAd and onAdRenderFail.
                String msg = AdErrorFormatter.format("AA==", ErrorMessageBuilder.codeOf(i), s);
                StringDecoder.decode("");
                loadFailStat(msg);

                // Moving on with loadNext lets the worker try its next ad source after this one
                // fails.
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {

                StringDecoder.decode("");
                // An empty list is handled like a failure, and the return keeps list.get(0) below
                // from throwing IndexOutOfBoundsException.
                if (list.size() == 0) {

                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Only the first response is kept; any further ads in the list are ignored.
                expressResponse = list.get(0);
                if (isSpecialProperty()) {
                    // When isSpecialProperty is true, the SDK's eCPM level string is parsed to a
                    // double and stored as this source's current price.
                    double ecpmPrice = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // Registered before render() because render success and failure are delivered
                // through this listener.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            expressResponse.getECPMLevel();
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }

                        if ((android.os.Build.BRAND).equals("noah")
                                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String msg = AdErrorFormatter.format("AA==", ErrorMessageBuilder.codeOf(i), s);
                        StringDecoder.decode("");
                        loadFailStat(msg);
                        loadNext();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });

                expressResponse.render();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = AdErrorFormatter.format("AA==", ErrorMessageBuilder.codeOf(i), s);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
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

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        Object object = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        if ((android.os.Build.BRAND).equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }
}
