/*
 * Loads and shows a single CSJ native ad for a bidding position. buildAdSlot5 is the one slot
 * recipe, used both for the bidding token and for the load, so both share code id, image size, ad
 * count and bid info. prepareLossReport does the load. On success it keeps the first TTNativeAd,
 * wraps it in a CsjNativeAd and notifies adListener. On an error or an empty result it calls
 * loadNext and records a failure stat. doShow renders the stored ad, getAdvertisersInformation
 * reads data from it by reflection, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends CsjBiddingAdLoader {

    /**
     * Null until onNativeAdLoad succeeds. getAdvertisersInformation dereferences it without a
     * check, so it must run after a successful load.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
    }

    private AdSlot buildAdSlot5() {
        AdSlot.Builder adslotBuilder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(600, 257)
            .setNativeAdType(1)
            .setAdCount(1);
        // withBid is applied only when bidInfo is non-empty; otherwise the slot has no bid data.
        // applyPrimeConfig then gets the builder before build().
        if (!TextUtils.isEmpty(this.bidInfo)) {
            adslotBuilder.withBid(this.bidInfo);
        }
        applyPrimeConfig(adslotBuilder);
        AdSlot adSlot = adslotBuilder.build();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        // A fresh slot is built on every call, so the token reflects the current bidInfo.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), false, 1);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    public void destroy() {
        // The check covers destroy being called before any ad loaded. The ad is released before
        // the base class cleans up.
        if (null != nativeAd) {
            nativeAd.destroy();
        }

        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's superclass, whose name is decoded at runtime, and
        // then calls a no-argument declared method on that field's value. Reflection errors and a
        // non-JSONObject result propagate to the caller as Throwable.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object value = field.get(nativeAd);
        String method = StringDecoder.decode("");
        Method method1 = value.getClass().getDeclaredMethod(method);
        JSONObject json = (JSONObject) method1.invoke(value);
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }

    @Override
    protected void prepareLossReport() {
        // 创建加载类
        AdSlot adSlot = buildAdSlot5();
        TTAdNative ad = createAdNative2();
        ad.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // 加载失败
                loadNext();
                // The numeric SDK error code is converted to text and formatted together with the
                // SDK message for the failure stat.
                loadFailStat(AdErrorFormatter.format("AA==", AdErrorFormatter.toText(code), message));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is handled like a load error: fall through to the next
                // source and record a failure.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // 获取广告对象
                nativeAd = ads.get(0);
                // Request ids from the ad's media extra info are applied before the wrapper is
                // created and listeners are told.
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(nativeAd, adListener, ToutiaoNativeAdLoader.this);
                StringDecoder.decode("");
                // adListener may be absent, so success is reported only when one is set.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
