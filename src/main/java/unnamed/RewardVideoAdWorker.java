/*
 * Wraps a rewarded-video ad from the SDK as an ad worker: prepareLossReport builds the SDK ad
 * object with a callback listener and starts loading, doShow displays it once, and the bidding
 * hooks pass win or loss prices back to the SDK. The listener turns SDK events into IAdListener
 * calls and statistics, using hasLoaded to tell load errors from show errors. doShow starts an
 * AdActionControl monitor under monitorKey, which onADShow or a show-time error stops. doShow and
 * the bidding reports do nothing until prepareLossReport has created the ad object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds the rewarded-video SDK calls to the base worker, which supplies positionId, requestId,
 * mutedConfig, adListener, winPriceCent and the statistics bean used here.
 */
public class RewardVideoAdWorker extends AbstractAdWorker {

    /**
     * Set by the first onADLoad so later load callbacks are ignored; onError also reads it to
     * decide whether a failure belongs to showing or to loading.
     */
    private boolean hasLoaded = false;

    /**
     * 标记是否显示
     */
    private boolean isShowing = false;

    /**
     * Created in prepareLossReport and null before that, so the methods that use it check for null
     * first, except getAdvertisersInformation.
     */
    private RewardVideoAD rewardVideoAD;

    private String monitorKey;
    /**
     * Passed with monitorKey to AdActionControl.startMonitor when a show starts; filled once in
     * the constructor with four entries.
     */
    private ArrayList<String> monitorKeys;


    public RewardVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String businessType) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, businessType);
        // Appending hashCode makes the keys of two workers for the same position type usually
        // differ.
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));

    }

    @Override
    protected void reportBiddingLoss(String auctionPrice, int lossReason) {
        if (rewardVideoAD != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the caller's loss reason and auction price to the SDK, with the fixed value 1
            // as the second argument.
            rewardVideoAD.sendLossNotification(lossReason, 1, auctionPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        // A show already under way returns at once, so a second doShow call cannot start another
        // monitor or another show.
        if (isShowing) {
            StringDecoder.decode("");
            return;
        }
        if (rewardVideoAD != null) {
            // An ad the SDK already reports as shown is skipped, and isShowing stays false.
            if (!rewardVideoAD.hasShown()) {
                isShowing = true;
                // The monitor starts before showAD so that onADShow can stop it and record the
                // result in the statistics bean.
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
                rewardVideoAD.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's private fields down to the ad's raw info object
        Object adDelegate = FieldHelp.getField(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // If any step yields null, the next getClass call throws a NullPointerException, which the
        // declared Throwable passes on to the caller.
        Object delegateField = FieldHelp.getField(adDelegate, adDelegate.getClass(), StringDecoder.decode(""));
        Object innerInstance = FieldHelp.getField(delegateField, delegateField.getClass(), StringDecoder.decode(""));
        // The last field is read from the superclass of the innermost object and cast to
        // JSONObject.
        JSONObject result = (JSONObject) FieldHelp.getField(innerInstance, innerInstance.getClass().getSuperclass(), StringDecoder.decode(""));
        return result;
    }

    @Override
    public boolean isShow() {
        // True while a show is under way or once the SDK reports the ad shown, so it turns true
        // right after doShow calls showAD.
        boolean isShow = isShowing || (rewardVideoAD != null && rewardVideoAD.hasShown());
        return isShow;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (rewardVideoAD != null) {
            // Nothing is sent if the ad object was never created.
            rewardVideoAD.sendWinNotification(winPriceCent);
        }
    }

    @Override
    protected void prepareLossReport() {
        // The SDK calls this listener after loadAD at the end of this method; its callbacks read
        // and update this worker's fields, so one listener serves both loading and showing.
        RewardVideoADListener listener = new RewardVideoADListener() {

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (null != adListener) {
                    // Whether the click matches is stored in the statistics bean before the click
                    // is forwarded.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                if (null != adListener) {
                    // onRewardFinish is sent before onAdClosed on every close, whether or not
                    // onReward fired.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onADLoad() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only the first load callback counts; a repeated one neither sets the price again
                // nor notifies again.
                if (hasLoaded) {
                    return;
                }
                hasLoaded = true;
                // Price and request id are taken from the loaded ad before loadSucceed and
                // onAdLoaded, so listeners already see the bid values.
                applyEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                extractRequestId(rewardVideoAD.getExtraInfo());
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The result of stopMonitor is stored as whether the show came with a view, then
                // the placement request id is saved under a fixed key to flag a repeated resource.
                boolean show = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(show);
                boolean sameSourceId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(sameSourceId);
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError e) {
                int code = 500;
                String message = "";
                if (e != null) {
                    code = e.getErrorCode();
                    message = e.getErrorMsg();
                }
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // A null error is dropped without any report. After a load the error counts as a
                // show failure: the monitor stops and the failure is reported; before a load the
                // failure is recorded and loadNext tries the next source.
                if (e != null) {
                    if (hasLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(e.getErrorCode() + StringDecoder.decode("") + e.getErrorMsg());
                        notifyShowFailed(code, message);
                    } else {
                        requestBidUrl("", 0, 3);
                        loadFailStat(e.getErrorCode() + StringDecoder.decode("") + e.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                Object info = map.get(StringDecoder.decode(""));
                String message = RewardVideoAdWorker.this.toString() + info;
                if (null != adListener) {
                    // Fires when the SDK grants the reward, separately from onVideoFinish.
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
            }

            @Override
            public void onVideoComplete() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
            }
        };

        Application application = this.application;
        String posId = this.positionId;
        String token = this.requestId;
        Boolean enableDetailPage;
        // 0 leaves the SDK default, 1 turns the sound off, anything else turns it on
        if (mutedConfig != 0) {
            // For example, mutedConfig 1 gives false and 2 gives true, while 0 leaves the flag
            // null so a constructor without it is chosen.
            enableDetailPage = mutedConfig != 1;
        } else {
            enableDetailPage = null;
        }
        // An empty or null request id picks the constructors without a token.
        if (TextUtils.isEmpty(token)) {
            if (enableDetailPage == null) {
                rewardVideoAD = new RewardVideoAD(application, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(application, posId, listener, enableDetailPage);
            }
        } else {
            if (enableDetailPage == null) {
                // The token constructor used here also takes the flag, so true is passed when
                // mutedConfig is 0.
                rewardVideoAD = new RewardVideoAD(application, posId, listener, true, token);
            } else {
                rewardVideoAD = new RewardVideoAD(application, posId, listener, enableDetailPage, token);
            }

        }
        // Reward callbacks carry the user id and extra data built by the base class; the options
        // are set before loadAD is called.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        // The result arrives later through onADLoad or onError.
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

}
