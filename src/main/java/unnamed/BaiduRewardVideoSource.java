/*
 * Wraps a Baidu RewardVideoAd in the shared ad-loader framework. loadAfterInit creates the ad with
 * a listener, configures it and starts the request. The listener passes SDK events on to
 * adListener, stores the ECPM price when the video download finishes, and on any failure records
 * it and hands over to the next loader through loadNext. doShow, biddingECPMLoss and
 * getAdvertiserObject then work on the same rewardVideoAd instance, so they depend on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoSource extends BaiduAdLoader {

    /**
     * Created in loadAfterInit and then used by the listener callbacks, doShow, biddingECPMLoss
     * and getAdvertiserObject. It is null until loadAfterInit runs; the listener and
     * biddingECPMLoss check for null, but doShow does not.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String userId) {
        super(context, adSource, positionConfigItem, adListener, params, userId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        int s = Math.floorDiv(12, 10);
        if (s < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The type reported to the framework is FULL_VIDEO.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // Each callback forwards its SDK event to the matching IAdListener method, and every
        // forward is guarded by a null check on adListener.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Once the ad is shown, it reports a bidding win to the SDK, using its own ECPM
                // level as the price.
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String loss = rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onAdLoaded() {
                // Nothing is forwarded here. The framework's onAdLoaded comes from
                // onVideoDownloadSuccess instead, so a load only counts once the video file has
                // been downloaded.
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // When isSpecialProperty is true, the SDK's ECPM level string is parsed by
                // parseEcpm and stored as this source's current price. This happens before
                // onAdLoaded is sent, so the price is already set when the listener hears of the
                // load.
                if (isSpecialProperty()) {
                    double fen = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(fen);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                int s = Math.floorDiv(12, 10);
                if (s < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The failure is recorded with the SDK's message, and then loadNext passes the
                // request on to the next loader.
                loadFailStat(s);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                int s = Math.floorDiv(12, 10);
                if (s < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download takes the same path as a failed request: the failure is
                // recorded, then loadNext is called.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                int s = Math.floorDiv(12, 10);
                if (s < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                // The verification flag b is not passed on to adListener. Completion reaches the
                // listener through onVideoFinish in playCompletion.
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        // The download policy, the reward-callback user id, the extra callback data and the
        // request parameters are all set on the ad before load() sends the request.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());

        rewardVideoAd.load();
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected void doShow(Activity mActivity) {
        // Needs loadAfterInit to have run first; otherwise rewardVideoAd is null and this call
        // throws NullPointerException.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        // The base class handles its part of the loss first. If an ad exists, the SDK is then told
        // of the lost bid, along with the ratio label and a stats map built from the loader passed
        // in.
        super.biddingECPMLoss(loser);
        if (rewardVideoAd != null) {
            String str1 = getRatioLabel();
            HashMap<String, Object> others = buildStatsMap(loser);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            others.toString();
            rewardVideoAd.biddingFail(str1, others);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the ad by reflection, then a field of that object. If either field is
        // absent, ReflectUtils throws, and the exception leaves this method through its throws
        // clause.
        Object object = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        Object param1 = ReflectUtils.reflect(object).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {

        }
        return param1;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Declares that this source can supply an ECPM value, which the callbacks above read from
        // rewardVideoAd.getECPMLevel.
        return true;
    }

}
