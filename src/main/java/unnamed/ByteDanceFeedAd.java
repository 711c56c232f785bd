/*
 * Loads one feed ad through the ByteDance ad SDK for a bidding ad loader and exposes it as native
 * ad data. buildAdSlot2 assembles the request slot, and the same slot is used both to get a
 * bidding token and to load the ad. On success the first returned ad is kept, wrapped in a
 * CsjNativeAd and announced to the listener; errors or an empty list fall through to loadNext. The
 * raw ad object is also read by reflection for its extra JSON, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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

public class ByteDanceFeedAd extends CsjBiddingAdLoader {
    public ByteDanceFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
        //默认开启渲染控制
        renderControlEnabled = true;
    }

    private TTFeedAd feedAd;

    private AdSlot buildAdSlot2() {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(positionId);

        builder.setSupportDeepLink(true)
                .setAdCount(1) // 请求1条广告
                .setImageAcceptedSize(640, 320) // 图片宽高，单位px
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())//附加参数 String
                .setOrientation(1); //期望视频的播放方向
        // Applied before the render-control and bid options, which are added on top of whatever it
        // sets.
        applyPrimeConfig(builder);
        if (renderControlEnabled) {
            //支持 renderControl
            builder.supportRenderControl();
        }
        // The bid string is attached only when it is non-empty, so a request without bid info goes
        // out as a plain load.
        if (!TextUtils.isEmpty(bidInfo)) {
            builder.withBid(bidInfo);
        }
        return builder.build();
    }

    @Override
    protected String getBidToken() {
        // Builds a fresh slot for the token request rather than reusing one from a load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
    }

    @Override
    public void destroy() {
        // The superclass cleanup runs first, then the held feed ad is destroyed and cleared so it
        // is not released twice.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected void prepareLossReport() {
        createAdNative2().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Moves on to the next source first, then records the failure with the formatted
                // error code and message.
                loadNext();
                loadFailStat(AdErrorFormatter.format("AA==", AdErrorFormatter.toText(i), s));
            }


            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the request for one ad in buildAdSlot2.
                feedAd = list.get(0);
                nativeAdData = new CsjNativeAd(feedAd, adListener, ByteDanceFeedAd.this);
                applyRequestIds(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    protected JSONObject getMediaExtraJson() throws Throwable {
        // Requires a loaded feedAd, since it is dereferenced directly; it reads a declared field
        // of the ad's superclass, calls a declared no-argument method on that field's value, and
        // casts the result to JSONObject, so a missing field, a missing method or a different
        // return type all throw to the caller.
        Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(feedAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }
}
