/*
 * Loads and shows a reward video through the ad SDK's KsRewardVideoAd, bridging its playback
 * callbacks to the mediation IAdListener. doShow needs rewardVideoAd to already hold an enabled
 * ad. It installs an interaction listener, builds a portrait play config, starts an
 * AdActionControl monitor under cacheKey with resourceIds, then shows the ad. The monitor is
 * stopped on play start, where its result is recorded in mStatisticsAdBean, or on a play error.
 * The other callbacks forward click, close, reward, skip and failure events to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 快手激励
 */
public class KsRewardVideoLoader extends AbstractKsAdLoader {

    /**
     * The SDK ad object that doShow displays and getAdvertisersInformation reads by reflection; it
     * must be set before either is called.
     */
    KsRewardVideoAd rewardVideoAd;

    /**
     * Resource ids handed to AdActionControl.startMonitor when the ad is shown.
     */
    private ArrayList<String> resourceIds;

    /**
     * Key shared by startMonitor in doShow and stopMonitor in the play-start and play-error
     * callbacks.
     */
    private String cacheKey;

    public KsRewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String appPackageName) {
        super(context, source, position, adListener, adWorkerParams, appPackageName);
        // Appending this loader's hashCode keeps loaders that share a position type from usually
        // sharing one monitor key.
        cacheKey = StringDecoder.decode("") + position.getAdPositionType() + hashCode();
        resourceIds = new ArrayList<>();
        // The list holds exactly one decoded entry.
        resourceIds.add(StringDecoder.decode(""));
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad is missing or not enabled, or no activity is given, nothing is shown and no
        // listener is notified.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // Stores AdActionControl's same-click judgement in the statistics bean
                        // before the click is forwarded.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Closing the page reports the reward as finished and then the ad as closed,
                    // in that order, whether or not a reward was verified.
                    StringDecoder.decode("");
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Stops the monitor started in doShow, because a failed play never reaches
                    // onVideoPlayStart, where it is otherwise stopped.
                    AdActionControl.getInstance().stopMonitor(cacheKey);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The reason text is the error code followed by the extra code; it is recorded
                    // through showFailStat before the listener is told.
                    String reason = ErrorMessageBuilder.newBuilder(code).append(StringDecoder.decode("")).append(extra).toString();
                    showFailStat(reason);
                    notifyShowFailed(code, StringDecoder.decode("") + extra);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    // Reports that the video played through to its end.
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    // A skip is forwarded as onSkippedVideo; the skip position passed in is not
                    // used.
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    // stopMonitor's return value becomes the show-with-view flag in the statistics
                    // bean.
                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(cacheKey);
                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                    // Saves a decoded resource id against the placement request id; the returned
                    // flag is stored as the same-resource statistic.
                    boolean sameResuoure = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(sameResuoure);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onRewardVerify() {
                    StringDecoder.decode("");
                    // Reward verification is reported as a successful stimulation.
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    StringDecoder.decode("");
                    // Only extra reward type 1 is forwarded, and only to IAdListener2 listeners,
                    // which receive an EmptyBean; other types reach no listener.
                    if (type == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new EmptyBean());
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // showLandscape(false) makes the video play in portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A mutedConfig of 0 keeps the SDK's default sound setting; 1 turns sound off and any
            // other value turns it on, e.g. 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // The monitor is started before the ad is shown so the play-start or play-error
            // callback can stop it under the same key.
            AdActionControl.getInstance().startMonitor(cacheKey, resourceIds);
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection and casts it to AdInfo; a
        // missing field, denied access or wrong type propagates as the declared Throwable, and a
        // null rewardVideoAd throws NullPointerException.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardVideoAd);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    protected void prepareLossReport() {
        // Hands a LoadTaskCallback bound to this loader to runIfSdkReady.
        runIfSdkReady(new LoadTaskCallback(this));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * IAdListener2 listeners get an ErrorInfo carrying the code and message; plain listeners get
     * only the bare failure call, and with no listener nothing happens.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
