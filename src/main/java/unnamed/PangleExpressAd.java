/*
 * Requests one express draw-feed ad from the Pangle SDK, renders it, and shows it by adding its
 * view to the banner container. buildAdSlot4 builds the request, and both the bidding token and
 * the actual load use it. The load happens in prepareLossReport and stores the ad in expressAd,
 * which doShow, getAdvertisersInformation and destroy then use. Loaded is reported only after
 * rendering succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PangleExpressAd extends CsjBiddingAdLoader {

    public PangleExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Uses the container size when it is already laid out, otherwise the app screen size. For
     * example, a 1080x300 px container requests a 1080x300 image and its dip equivalent for the
     * express view. A container still at width 0 falls back to the full screen.
     */
    private AdSlot buildAdSlot4() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        //容器已有宽高时按容器尺寸请求
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    screenWidth = containerWidth;
                    screenHeight = containerHeight;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(screenWidth), PxUtils.px2dip(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);

        // 竞价
        if (!TextUtils.isEmpty(bidInfo)) {
            builder.withBid(bidInfo);
        }

        // Lets applyPrimeConfig add settings before build.
        applyPrimeConfig(builder);

        return builder.build();
    }

    @Override
    protected String getBidToken() {
        // Builds a fresh slot, so the token reflects the current container size and bidInfo.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 9);
    }

    /**
     * Set on a successful load; null before that and after destroy.
     */
    TTNativeExpressAd expressAd;

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the reference stops a second destroy from destroying the ad again. It also
        // makes doShow do nothing afterwards.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        //banner类广告需要主动添加View到容器中展示
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Goes two levels up the ad's class hierarchy to read a non-public field. It then calls a
        // no-argument method on that value that returns JSON. A missing field or method surfaces
        // as an exception to the caller.
        Field filed = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        filed.setAccessible(true);
        Object value = filed.get(expressAd);
        Method method = value.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject result = (JSONObject) method.invoke(value);
        return result;
    }

    @Override
    protected void prepareLossReport() {
        // Performs the ad load with the same slot shape used for the bidding token.
        AdSlot adSlot = buildAdSlot4();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), message));
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves on without recording a failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                // Passes the ad's media extra info to applyRequestIds.
                applyRequestIds(expressAd.getMediaExtraInfo());
                //设置视频播放的场景化视频是否可中断
                expressAd.setCanInterruptVideoPlay(true);

                expressAd.setDownloadListener(new SimpleDownloadListener());
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null)
                            adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null)
                            adListener.onAdShowed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        StringDecoder.decode("");
                        loadNext();
                        loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is signalled only after a successful render, so no unrendered
                        // view is shown.
                        if (adListener != null)
                            adListener.onAdLoaded();
                    }
                });
                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }
}
