/*
 * Full-screen video worker for the bytedance ad SDK, built on CsjBiddingAdLoader.
 * prepareLossReport issues the load with the slot from buildAdSlot. Its success callback stores
 * the ad and an interaction listener that forwards show, click, skip, completion and close events
 * to adListener. doShow reattaches that listener and shows the ad on an Activity. getBidToken and
 * getAdvertisersInformation serve the bidding side, the latter reading data out of the loaded ad
 * by reflection. Both doShow and getAdvertisersInformation rely on a completed load: before one,
 * doShow does nothing and the reflection call throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

import java.lang.reflect.Field;

import org.json.JSONObject;

public class ToutiaoFullScreenVideoWorker extends CsjBiddingAdLoader {
    /**
     * Ad from the most recent successful load; it stays null until onFullScreenVideoAdLoad runs.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached again in doShow, so the ad's listener is always this
     * one at show time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public ToutiaoFullScreenVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String posId) {
        super(ctx, source, positionConfigItem, listener, params, posId);
    }

    @Override
    protected String getBidToken() {
        // Requests the token with a slot built by the same buildAdSlot used by the load path. The
        // other two arguments are passed as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    protected void doShow(Activity activity) {
        // Needs both a loaded ad and an Activity. If either is missing, the call does nothing and
        // fires no callback.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the advertiser data out of the SDK's ad object by reflection
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object adImpl = declaredField.get(fullScreenVideoAd);
        JSONObject info = (JSONObject) adImpl.getClass().getDeclaredMethod(StringDecoder.decode(""))
                .invoke(adImpl);
        for (int i = 0; i < 10; i++) {}
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports this worker as a video ad.
        return true;
    }

    @Override
    protected void prepareLossReport() {
        // This is where the full-screen video load is actually issued. All worker state is set
        // from the callbacks below.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Moves on to the next source first, then records the SDK code and message as a
                // failure stat.
                loadNext();
                loadFailStat(ErrorMessageBuilder.build(
                        "AA==",
                        ErrorMessageBuilder.codeOf(code),
                        msg
                ).toString());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored first, because applyRequestIds and the calls after it read from
                // the field.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
                // Translates each SDK interaction event into the matching adListener call. Missing
                // adListener calls are simply skipped.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip from params, or an empty string when there are no
                        // params. It is hidden again only in onVideoComplete.
                        VideoAdFloatController.getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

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
                            // including closes that follow a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Only a finished video hides the tip; skipping or closing does not hide
                        // it here.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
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
                };
                // Attached here as well as in doShow, so events are forwarded even if the ad is
                // shown some other way.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires last, after the ad, request ids and listeners are all set,
                    // so a caller may show the ad at once.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
