/*
 * Loads a draw-feed video ad through TTAdNative as one source of the bidding loader base class.
 * getBidToken builds its token from the same slot that the load uses. prepareLossReport starts the
 * load: its callback stores the first TTDrawFeedAd, applies its request ids, wraps it in a
 * CsjNativeAd and signals adListener, or else calls loadNext and records a failure stat. doShow
 * then renders the stored ad, wrapperRender can swap in a VideoDrawStyle, and destroy releases the
 * ad before base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TtDrawFeedLoader extends CsjBiddingAdLoader {

    /**
     * Set only by a successful load in prepareLossReport; doShow and getAdvertisersInformation
     * require it to be set.
     */
    private TTDrawFeedAd drawFeedAd;

    public TtDrawFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adDspName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adDspName);
    }

    @Override
    protected String getBidToken() {
        // Built from buildAdSlot, the same slot the load requests, so the bid and the load
        // describe one slot.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        // A load that never succeeded leaves this null, so only a loaded ad is destroyed, ahead of
        // the base-class cleanup.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is handed to the ad for app downloads only when non-null; rendering happens
        // either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        for (int f = 0; f < 10; f++) {
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads advertiser data by reflection. It takes a declared field two superclasses above
        // the ad's runtime class, makes it accessible, then calls a no-argument method on that
        // field's value and casts the result to JSONObject. A missing field or method, a null
        // value or a wrong type is thrown to the caller.
        Field nativeStringField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        nativeStringField.setAccessible(true);
        Object o = nativeStringField.get(drawFeedAd);
        Method getRawData = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject object = (JSONObject) getRawData.invoke(o);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    @Override
    protected void prepareLossReport() {
        // Despite the name, this runs the draw-feed load, and results arrive later through the
        // listener below.
        TTAdNative adNative = createAdNative2();
        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int code, String message) {
                // Same failure order as the empty-result case: loadNext first, then loadFailStat
                // with the converted SDK code and message.
                loadNext();
                loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.codeOf(code), message));
                StringDecoder.decode("");
                for (int d = 0; d < 10; d++) {
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> drawFeedAds) {
                // A null or empty list counts as a load failure; otherwise only the first ad is
                // kept.
                if (drawFeedAds == null || drawFeedAds.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                drawFeedAd = drawFeedAds.get(0);
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // Set before onAdLoaded, so the wrapped ad data is in place when the listener is
                // notified.
                nativeAdData = new CsjNativeAd(drawFeedAd, adListener, TtDrawFeedLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Starts from the base render. An existing VideoDrawStyle is returned unchanged, and the
        // base render is also returned as is when there are no params or no banner container.
        INativeAdRender nativeAdRender = super.wrapperRender(render);
        if (nativeAdRender instanceof VideoDrawStyle) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return nativeAdRender;
        }
        ViewGroup container = this.params == null ? null : params.getBannerContainer();
        if (container == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return nativeAdRender;
        }
        // Otherwise a new VideoDrawStyle on the banner container replaces the base render. Button
        // colors are applied only when set: null background colors or a text color of 0 leave the
        // style untouched.
        VideoDrawStyle drawStyle = new VideoDrawStyle(application, container);
        if (this.params.getDrawVideoBtnColors() != null) {
            drawStyle.setBtnBackgroundColors(this.params.getDrawVideoBtnColors());
        }
        if (this.params.getDrawVideoBtnTextColor() != 0) {
            drawStyle.setBtnTextColor(this.params.getDrawVideoBtnTextColor());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return drawStyle;
    }

}
