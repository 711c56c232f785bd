/*
 * Native-ad loader built on CsjBiddingAdLoader that gets a bid token from TTAdSdk and loads one
 * native ad from the same slot definition. buildAdSlot7 supplies the slot for both the token and
 * the load, so the two always match. prepareLossReport runs the load; on success it keeps the
 * first ad, passes its media extra info to applyRequestIds, wraps it in CsjNativeAd and notifies
 * the listener. On failure or an empty list it calls loadNext and loadFailStat. destroy frees the
 * loaded ad, and getAdvertisersInformation returns the ad's raw JSON, read by reflection.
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

/**
 * @description: 原生广告，内容自定义。
 */
public class NativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onNativeAdLoad succeeds; destroy checks for that, while readRawAdJson assumes the
     * ad is already loaded.
     */
    private TTNativeAd nativeAd;

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String bidInfo) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidInfo);
    }



    /**
     * Builds a new slot on every call: positionId as the code id, images of 600 by 257, native
     * type 2 and one ad. bidInfo is attached only when it is non-empty, and applyPrimeConfig runs
     * last so it can still change the builder before build.
     */
    private AdSlot buildAdSlot7() {
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1); //请求广告数量
        if (!TextUtils.isEmpty(bidInfo)) {
            builder.withBid(bidInfo);
        }
        applyPrimeConfig(builder);
        AdSlot mSlot7 = builder.build();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return mSlot7;
    }

    @Override
    protected String getBidToken() {
        // The token is taken from a freshly built slot, so it reflects the current positionId and
        // bidInfo.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(),
                false, 2);
        if (!(System.currentTimeMillis() >= Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        // Guarded because destroy can run before any ad has loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject json =  readRawAdJson();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return json;
    }

    @Override
    protected void prepareLossReport() {
        TTAdNative ttAdNative = createAdNative2();
        AdSlot adSlot77 = buildAdSlot7();

        ttAdNative.loadNativeAd(adSlot77, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                // The error text is built from the SDK's numeric code, turned into text, plus its
                // message.
                loadFailStat(AdErrorFormatter.format("AA==", AdErrorFormatter.toText(code), message));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                // A null or empty result counts as a failed load, just like onError.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (!(System.currentTimeMillis() >= Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of 1 requested in
                // buildAdSlot7.
                nativeAd = ttNativeAds.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is set before onAdLoaded fires, so the listener can read the
                // wrapped ad from its callback.
                nativeAdData = new CsjNativeAd(nativeAd, adListener, NativeAdWorker.this);
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }


    /**
     * Reads a field declared on the superclass of nativeAd's runtime class, then calls a
     * no-argument method declared on that field's value's own class, since getDeclaredMethod does
     * not search inherited methods. A null nativeAd or names that do not match make this throw,
     * and the error passes to the caller through throws Throwable.
     */
    protected JSONObject readRawAdJson() throws Throwable {
                Field wrapAdField =
                        nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
                wrapAdField.setAccessible(true);
                Object wrapAd = wrapAdField.get(nativeAd);
                Method getRawAdMethod = wrapAd.getClass().getDeclaredMethod(StringDecoder.decode(""));
                JSONObject json = (JSONObject) getRawAdMethod.invoke(wrapAd);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return json;
    }

}
