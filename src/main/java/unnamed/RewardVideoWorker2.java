/*
 * Wraps the Baidu SDK's reward video ad so the app's ad framework can load it, show it and take
 * part in price bidding. loadAfterInit creates the SDK ad with an anonymous listener, sets the
 * reward callback data and request parameters, then starts the load. The listener turns SDK events
 * into IAdListener calls and sets the eCPM price after download. doShow and getAdvertiserObject
 * work on the ad object that loadAfterInit creates, so they expect it to have run first. When
 * shown, the ad reports a won bid; biddingECPMLoss reports a lost one.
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
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频
 */
public class RewardVideoWorker2 extends BaiduAdLoader {

    /**
     * Stays null until loadAfterInit runs; the callbacks, doShow, biddingECPMLoss and
     * getAdvertiserObject all read this one instance.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posId);
    }


    /**
     * Always returns true, so the base loader treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType d = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return d;
    }

    /**
     * Always returns true; the price comes from getECPMLevel once the video has downloaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {

        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The anonymous listener reads rewardVideoAd through the outer field, and the SDK only
        // calls it back after load() starts, by which time this assignment is done.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // The price is set before onAdLoaded so that code reacting to the load already sees
            // it; it is only set when isSpecialProperty holds, and parseEcpm turns the SDK's level
            // string into a double.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (isSpecialProperty()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A download failure is handled like onAdFailed: loadFailStat records it, this time
            // with a decoded message, and loadNext follows.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // After telling the listener, the ad reports a won bid to the SDK, using its own eCPM
            // level as the price.
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (null != rewardVideoAd) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // The SDK's error text is passed to loadFailStat unchanged before loadNext.
            @Override
            public void onAdFailed(String arg0) {
                StringDecoder.decode("");
                loadFailStat(arg0);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // The skip percentage is ignored; only the skip event reaches the listener.
            @Override
            public void onAdSkip(float percent) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // playScale is ignored, so the close is reported the same way however much was played.
            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // This SDK callback does nothing; the framework hears about the load in
            // onVideoDownloadSuccess, after the video is ready.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // With a listener present, onRewardFinish always fires first, then either
            // onStimulateSuccess or onStimulateFail with code -500. The failure branch casts the
            // listener, so in that case it must implement IAdListener2.
            @Override
            public void onRewardVerify(boolean rewardVerify) { // 激励发放
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(
                                new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The reward callback user id and extra data, with the request parameters from the base
        // builder, are set before load() so they go out with the request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Depends on loadAfterInit having created rewardVideoAd; it only tells the SDK to play and
     * ignores the activity argument.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The base class handles the loss first. The SDK is then told about the lost bid with the
     * ratio label and a stats map built from the winning loader, but only if an ad object exists.
     */
    @Override
    protected void biddingECPMLoss(AdLoader bestAdLoader) {
        super.biddingECPMLoss(bestAdLoader);
        if (null != rewardVideoAd) {
            String type = getRatioLabel();
            HashMap<String, Object> map = buildStatsMap(bestAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            //通知广告源竞败
            rewardVideoAd.biddingFail(type, map);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Uses reflection to read a field of the SDK ad by a decoded name, then a field of that
     * object. A missing field or a null ad throws, which this method passes on as Throwable.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        Object o = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return o;
    }
}
