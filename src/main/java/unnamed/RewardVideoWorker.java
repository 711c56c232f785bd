/*
 * Loads, shows and tracks a reward video ad from the TTAdSdk library inside a bidding loader.
 * prepareLossReport requests the ad; on success it stores the ad, builds the interaction listener
 * and signals onAdLoaded, while on error it moves to the next source and records a load failure.
 * doShow needs that stored ad, so it must come after a successful load. It then starts an
 * AdActionControl monitor under sceneKey, and the show or video-error callback stops it. The
 * interaction callbacks pass show, click, close, video, skip and reward events on to adListener
 * and fill mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @desc : 穿山甲激励视频广告的具体子类实现（主要包括是否加载成功/激励达成是否发放相关回调方法等）
 */
public class RewardVideoWorker extends CsjBiddingAdLoader {

    /**
     * Set only in the load-success callback. Until then doShow does nothing and
     * getAdvertisersInformation throws a NullPointerException.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Rebuilt on each successful load. It is attached at load time and attached again in doShow.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Key for the AdActionControl monitor. The hashCode suffix keeps two workers of the same
     * position type from sharing a key.
     */
    private String sceneKey;
    /**
     * Holds a single entry and is handed to startMonitor on every show.
     */
    private ArrayList<String> monitorKeys;

    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams pParams, String bidInfo) {
        super(context, adSource, positionConfigItem, iAdListener, pParams, bidInfo);
        sceneKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
    }


    /**
     * Listeners that implement IAdListener2 get the code and message, other listeners get the
     * plain callback, and with no listener nothing happens.
     */
    private void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot that prepareLossReport loads with, so the token matches the later
        // request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    protected boolean isVideo() {
        // Tells the base loader that this source is a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no failure callback is sent.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            // The monitor starts just before the show, so the stopMonitor result in onAdShow
            // reflects this show.
            AdActionControl.getInstance().startMonitor(sceneKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the advertiser info from the SDK's internal ad object via reflection
        Field adField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // getDeclaredField can return a non-public field, and without setAccessible the get call
        // would throw IllegalAccessException.
        adField.setAccessible(true);
        // A missing field or method throws here, and the declared Throwable passes the exception
        // on to the caller.
        Object tt = adField.get(rewardVideoAd);
        Method tmck = tt.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject.
        return (JSONObject) tmck.invoke(tt);
    }

    @Override
    protected void prepareLossReport() {
        // Uses a fresh native object from createAdNative2 and the same slot as getBidToken.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // log text is still built here, but nothing is printed
                RewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The next source is tried first, and only then is this failure recorded from the
                // SDK code and message.
                loadNext();
                loadFailStat(ErrorMessageBuilder.format("AA==", ErrorMessageBuilder.codeOf(code), message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                RewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The qualified field is needed because the parameter shadows it.
                RewardVideoWorker.this.rewardVideoAd = rewardVideoAd;
                // Request ids are read from the ad's media extra info before any show callback can
                // use mStatisticsAdBean.
                applyRequestIds(RewardVideoWorker.this.rewardVideoAd.getMediaExtraInfo());
                RewardVideoWorker.this.rewardVideoAd.setDownloadListener(new SimpleDownloadListener());
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Stopping the monitor returns whether the show was seen, and that result
                        // is stored as the show-with-view flag.
                        boolean isShowSuccess = AdActionControl.getInstance().stopMonitor(sceneKey);
                        mStatisticsAdBean.setIsShowWithView(isShowSuccess);

                        // The stored request id is compared with the saved one, and the result
                        // becomes the same-resource flag.
                        boolean isSameRequestId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameRequestId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the configured video tip, or empty text when params is null.
                        // onVideoComplete and onVideoError hide it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener is present.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        RewardVideoWorker.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, whether or not
                            // the reward was verified.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        RewardVideoWorker.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // Stops the monitor here too, so a failed playback does not leave it
                        // running.
                        AdActionControl.getInstance().stopMonitor(sceneKey);
                        RewardVideoWorker.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        VideoAdFloatController.getIns(application).hideTip();
                        // True only when the ad exists and its expiry has passed. For example, an
                        // expiry of 1000 and a current time of 1500 give true, which adds the
                        // extra suffix to the failure stat.
                        boolean isExpire = RewardVideoWorker.this.rewardVideoAd != null && System.currentTimeMillis() > RewardVideoWorker.this.rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode("") + (isExpire ? StringDecoder.decode("") : "")
                        );
                        // Show failures from playback errors always carry code -500.
                        notifyShowFailed(-500, StringDecoder.decode(""));
                    }

                    // Left empty, so reward results reach the listener only through
                    // onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // A failed verification is reported only to IAdListener2 listeners,
                            // and plain listeners hear nothing.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(code, error));
                            }
                        }
                    }
                };
                // Attached here as well, so callbacks are in place even if the SDK fires them
                // before doShow.
                RewardVideoWorker.this.rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                // onAdLoaded fires only after the ad and its listener are stored, so a show
                // triggered from it can work.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Cache events are ignored, and a load counts as successful at onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }

        });
    }
}
