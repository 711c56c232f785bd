/*
 * Loads and shows an interstitial express ad from the bytedance open ad SDK for a bidding loader.
 * buildAdSlot3 assembles the slot from the position id, a size picked by ad style and any bid
 * info, and both getBidToken and prepareLossReport use it. prepareLossReport requests the ad,
 * keeps the first result in expressAd, builds an interaction listener that forwards events to
 * adListener and starts rendering; adListener.onAdLoaded fires only when rendering succeeds.
 * doShow later reuses expressAd and the stored listener to show the ad on an Activity, and destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TTExpressAdLoader extends CsjBiddingAdLoader {
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read once from the position config in the constructor; used only to choose the express view
     * height.
     */
    private int adStyle;

    public TTExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        this.adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Builds a single-ad slot with deep links enabled.
     */
    private AdSlot buildAdSlot3() {
        float f;
        int i;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1);

        // the ad style picks the accepted express view height
        if (this.adStyle == 52) {
            f = 350;
            i = 350;
        } else if (this.adStyle == 53) {
            f = 350;
            i = 525;
        } else if (this.adStyle == 54) {
            f = 350;
            i = 232;
        } else {
            f = 350;
            i = 0;
        }

        // The accepted image size is the same 640 by 320 for every style.
        int imgW = 640;
        int imgH = 320;


        AdSlot.Builder expressSize = builder.setExpressViewAcceptedSize(f, i)
                .setImageAcceptedSize(imgW, imgH);

        // Bid info is attached only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(this.bidInfo)) {
            expressSize.withBid(this.bidInfo);
        }

        applyPrimeConfig(expressSize);

        return expressSize.build();
    }

    @Override
    protected String getBidToken() {
        // The token is requested for a slot built the same way as the one prepareLossReport loads.
        AdSlot slot3 = buildAdSlot3();
        TTAdManager adManager = TTAdSdk.getAdManager();
        return adManager.getBiddingToken(slot3, true, 2);
    }

    @Override
    protected void prepareLossReport() {
        AdSlot slot = buildAdSlot3();
        createAdNative2().loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On an SDK error the failure stat is recorded before moving on to the next
                // source.
                loadFailStat(ErrorMessageBuilder.format("AA==",
                        ErrorMessageBuilder.formatCode(code), msg));
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on without recording a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept, replacing whatever expressAd held before.
                expressAd = list.get(0);
                // Request ids come from the ad's media extra info, so expressAd must be set first.
                applyRequestIds(expressAd.getMediaExtraInfo());

                //设置下载监听
                expressAd.setDownloadListener(new SimpleDownloadListener());

                //设置广告事件监听
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        StringDecoder.decode("");
                        // A render failure moves to the next source but tells adListener nothing.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // This is the point where the caller learns the ad is ready, not when the
                        // load call returns.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                };
                //设置广告交互监听
                expressAd.setExpressInteractionListener(interactionListener);
                //调用原生广告，开始渲染广告
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // Nulling expressAd after destroying it keeps a second destroy from touching it and makes
        // doShow do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reaches into the ad by reflection: reads a declared field by name, then calls a declared
        // no-argument method on that field's value and casts the result to JSONObject. Throws if
        // expressAd is null, if the field or method is absent, or if the result is not a
        // JSONObject.
        Class<?> adClass = expressAd.getClass();
        Field declaredField = adClass.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Class<?> valueClass = fieldValue.getClass();
        Method declaredMethod = valueClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded, after destroy, or with a null activity.
        if (expressAd != null && activity != null) {
            // Both listeners are set again right before showing, reusing the interaction listener
            // built at load time.
            expressAd.setDownloadListener(new SimpleDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }
}
