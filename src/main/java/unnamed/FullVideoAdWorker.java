package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 全屏视频
 * </pre>
 */
public class FullVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only when the SDK's load callback delivers an ad and null until then, so doShow does
     * nothing and getAdvertisersInformation cannot read it before a successful load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the load callback together with the ad and attached again in doShow; it forwards
     * show, click, close, completion and skip events to adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(ctx, adSource, positionConfigItem, adListener, params, positionId);
    }

    /**
     * Builds the request slot used both for the load in prepareLossReport and for the bidding
     * token, so both carry the same position id, size, deep-link flag and orientation.
     */
    protected AdSlot buildAdSlot() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true)
                .setOrientation(1);
        // A bid payload is attached only when bidInfo is non-empty; otherwise the slot is a plain
        // request.
        if (!TextUtils.isEmpty(bidInfo)) {
            adSlotBuilder.withBid(bidInfo);
        }
        // Lets applyPrimeConfig add its settings to the builder before build() produces the slot.
        applyPrimeConfig(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    protected String getBidToken() {
        // Builds a fresh slot for each token request, so the token reflects the bidInfo current at
        // that moment.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires both a loaded ad and an activity; otherwise the call is dropped and no listener
        // event fires.
        if (fullScreenAd != null && activity != null) {
            // Reattaches the download listener and the interaction listener created in the load
            // callback right before showing, so the shown ad reports its events through
            // adListener.
            fullScreenAd.setDownloadListener(new SimpleDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad through reflection, calls a no-argument method on that
        // field's value and casts the result to JSONObject; a missing field or method, a null ad
        // or a wrong type surfaces as the declared Throwable.
        Field mTTVadObjField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mTTVadObjField.setAccessible(true);
        Object mTTVadObj = mTTVadObjField.get(fullScreenAd);
        JSONObject jsonObj = (JSONObject) mTTVadObj.getClass()
                .getDeclaredMethod(StringDecoder.decode("")).invoke(mTTVadObj);
        return jsonObj;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 加载全屏视频广告
     */
    @Override
    protected void prepareLossReport() {
        // Performs the full-screen video load; the result arrives asynchronously in one of the
        // callbacks below.
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On failure loadNext runs first, then the SDK error code and message are
                // formatted into the failure statistic.
                loadNext();
                loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.toText(code), message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Storing the ad here is what enables doShow and getAdvertisersInformation.
                fullScreenAd = ad;
                // Request ids are taken from the ad's media extra info before any listener is
                // notified.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new SimpleDownloadListener());
                // One listener is created per loaded ad; each callback forwards to adListener only
                // when it is non-null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // A floating tip shows the video tips from params, or an empty string when
                        // params is null; onVideoComplete hides it again.
                        VideoAdFloatController controller = VideoAdFloatController.getIns(application);
                        controller.showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // On close, onRewardFinish is reported before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController controller = VideoAdFloatController.getIns(application);
                        controller.hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad is stored and its listeners attached, so a
                // caller that shows at once finds both in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Neither cache callback changes state; readiness is signalled only through
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
            }
        });

    }

}
