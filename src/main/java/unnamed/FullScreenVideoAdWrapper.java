/*
 * Loads and shows a full-screen video ad from the TTAdSdk library for a bidding ad loader.
 * prepareLossReport sends the load request. When the ad loads, it stores the ad, applies the
 * request ids and builds one interaction listener. That listener passes show, click, skip,
 * complete and close events on to adListener and shows or hides the video tip. doShow later
 * attaches that same listener again and shows the ad, so nothing appears until a load has
 * succeeded. destroy drops the ad, and getAdvertisersInformation reads a JSON object out of the
 * loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告装饰对象
 *
 */
public class FullScreenVideoAdWrapper extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy; while it is null, doShow does
     * nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Built once per successful load and kept here so that doShow can attach the same instance
     * again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // Passes every argument to the superclass unchanged; both fields start as null.
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);

    }

    @Override
    protected String getBidToken() {


        // Asks the ad manager for a token for the slot from buildAdSlot, passing the flag true and
        // the number 8 as given, and returns the token unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;

    }

    @Override
    public void destroy() {
        // Runs the superclass cleanup first, then drops the ad so that a later doShow skips
        // showing; getAdvertisersInformation would then fail on the null ad.
        super.destroy();
        if (fullScreenAd != null) {

            fullScreenAd = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void prepareLossReport() {
        // Sends the full-screen ad load request for the slot from buildAdSlot; the result arrives
        // later in one of the listener methods below.
        TTAdNative tTAdNative = createAdNative2();

        tTAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On a load error, the next source is requested through loadNext, and then the
                // failure is recorded with the code converted by ErrorMessageBuilder.toText plus
                // the library's message.
                loadNext();
                loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), message));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Assigned first because every following step in this method calls methods on
                // fullScreenAd.
                fullScreenAd = ad;

                // Request ids are taken from the ad's media extra info.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new SimpleDownloadListener());

                // Each callback checks adListener for null, so events are simply dropped when no
                // listener was given.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();

                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Every close reports reward finish and then closed, in that order,
                            // even when the video was skipped and never completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params, or is an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {

                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the tip that onAdShow displayed; onSkippedVideo and onAdClose do
                        // not hide it.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                };

                // Attached before onAdLoaded is reported, so a show started from that callback
                // already passes its events on.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // Readiness is signalled here, on load, and not from the cache callbacks
                    // below, which change no state.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 不处理
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This loader always reports the INTERACTION source type.
        AdSourceType type = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    protected void doShow(Activity ctx) {
        // Needs both a loaded ad and an activity; if either is null, the call returns without
        // showing anything.
        if (fullScreenAd != null && ctx != null) {

            // A new download listener and the stored interaction listener are set again right
            // before showing, so these are the ones in effect during playback.
            fullScreenAd.setDownloadListener(new SimpleDownloadListener());

            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // Shown with the GAME_GIFT_BONUS scene constant and a null scene name.
            fullScreenAd.showFullScreenVideoAd(ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads a declared field of the ad's runtime class, makes it accessible, then calls a
        // no-argument declared method on the field's value and casts the result to JSONObject. A
        // null ad, a missing field or method, a null field value or a non-JSON result each throws,
        // and the error goes to the caller through throws Throwable.
        Class<?> cr =  fullScreenAd.getClass();
        Field field = cr.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object value = field.get(fullScreenAd);
        Method mtd =  value.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject object = (JSONObject) mtd.invoke(value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

}
