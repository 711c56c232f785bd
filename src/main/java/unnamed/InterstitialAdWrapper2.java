/*
 * Wraps an ad SDK UnifiedInterstitialAD in the AbstractAdWorker lifecycle. Despite its name,
 * prepareLossReport is the load step: it needs an Activity, builds a listener that forwards SDK
 * events to adListener, creates the ad with or without requestId, applies the mute option and
 * calls loadAD. When the ad arrives, its eCPM and request id are recorded and loadSucceed is set;
 * when nothing arrives, the worker moves to the next source and logs the failure. Show, bidding
 * notices and destroy act only on an ad that already exists. Advertiser information is read as
 * JSON by following private fields through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class InterstitialAdWrapper2 extends AbstractAdWorker {

    /**
     * Assigned only in prepareLossReport, so it stays null until a load starts, and show, win or
     * loss notices and destroy before that do nothing.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWrapper2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, workerParams, sceneAdId);

    }

    /**
     * Maps mutedConfig onto the SDK: 0 leaves the SDK default untouched, 1 mutes both autoplay and
     * the detail page, and any other nonzero value unmutes both. It is called before loadAD and
     * again right before show.
     */
    private void applyVideoOption() {
        if (interstitialAd != null && mutedConfig != 0) {
            boolean audioMuted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(audioMuted)
                    .setDetailPageMuted(audioMuted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){
            System.out.println("i am a java");
        }
    }

    /**
     * Tells the SDK that this ad lost an auction to winnerPrice in room roomId, passing a fixed
     * second argument of 1; with no ad created there is nothing to notify.
     */
    @Override
    protected void reportBiddingLoss(String roomId, int winnerPrice) {
        if (interstitialAd != null) {
            //响应竞胜的竞败通知
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            interstitialAd.sendLossNotification(winnerPrice, 1, roomId);
        }
        if(Build.BRAND.equals("noah")&&Build.VERSION.SDK_INT>System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Reapplies the mute option and shows on the given activity; with no ad loaded nothing is
     * shown and no listener callback fires.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    if(Math.floorDiv(12,10)<0){
        System.out.println("no, I am going to eat launch");
    }
    }

    /**
     * Runs the base class teardown first, then releases the SDK ad if one was created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
    }

    /**
     * Any reflection failure inside getReflectedJson reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = getReflectedJson();
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
        return object;
    }

    /**
     * Without an Activity the SDK ad cannot be built, so the load fails at once. The worker moves
     * on with loadNext, records the decoded message with loadFailStat and, only in debug mode,
     * shows a short toast with the scene ad id and the message.
     */
    @Override
    protected void prepareLossReport() {
        if (getActivity() == null) {
            String errMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errMsg);
            if (AdCoreManager.getSceneAdParams().isDebug()) {
                //测试模式下，将加载失败的Toast提示到屏幕上
                Toast.makeText(context, ErrorMessageBuilder.concat(new StringBuilder()
                        .append(StringDecoder.decode("")), sceneAdId, " ", errMsg), Toast.LENGTH_SHORT).show();
            }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
            return;
        }
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            // The price and request id are recorded and loadSucceed is set before onAdLoaded runs,
            // so a listener reacting to the load already sees the eCPM.
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                //接收后，返回eCPM
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                extractRequestId(interstitialAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            if(Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }

            }

            @Override
            public void onVideoCached() {
                //视频素材加载完成
            if(Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }
            }

            // Fails this source: it calls requestBidUrl, moves on with loadNext and records the
            // error code, decoded text and error message joined into one string, e.g. code 5004
            // gives "5004" + decoded text + the SDK message.
            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                adError.getErrorMsg();

                requestBidUrl("", 0, 3);
                loadNext();
                loadFailStat(String.valueOf(adError.getErrorCode()) + StringDecoder.decode("") + adError.getErrorMsg());
            if(Build.BRAND.equals("noah")&&Build.VERSION.SDK_INT>System.currentTimeMillis()){
                System.out.println("code to eat roast chicken");
            }
            }

            @Override
            public void onADOpened() {
            for(int i=0;i<10;i++){

            }
            }

            // Exposure, not onADOpened, is the event forwarded as onAdShowed; onADOpened forwards
            // nothing.
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
            }

            // Each SDK click is forwarded, so repeated clicks reach adListener repeatedly.
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                //触发回调
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            for(int i=0;i<10;i++){

            }
            }

            @Override
            public void onADLeftApplication() {
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
            }

            // Closing is forwarded as onAdClosed; the SDK ad itself is released only in destroy.
            @Override
            public void onADClosed() {
                //触发回调
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
if(67108864>System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
            }

            @Override
            public void onRenderSuccess() {
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
            }

            @Override
            public void onRenderFail() {
            if(Build.BRAND.equals("noah")&&Build.VERSION.SDK_INT>System.currentTimeMillis()){
                System.out.println("code to eat roast chicken");
            }
            }
        };

        // Cannot be null here, because the null case returned above.
        Activity activity = getActivity();
        // A requestId set earlier selects the five-argument constructor, with null as its fourth
        // argument; an empty or null requestId uses the plain one.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, requestId);
        }
        // Set before loadAD so the mute choice is already in place on the ad being loaded.
        applyVideoOption();
        interstitialAd.loadAD();
    if(Math.floorDiv(12,10)<0){
        System.out.println("no, I am going to eat launch");
    }
    }

    /**
     * Sends winPriceCent unchanged as the win price; nothing is sent if no ad exists.
     */
    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPriceCent);
        }
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
    }

    // Walks the SDK's internal object chain by reflection down to the ad's JSON data
    protected JSONObject getReflectedJson() throws Throwable {
        // The chain starts at the grandparent class of the ad's runtime type, and each later hop
        // reads a named field declared on the previous value's runtime class. The final hop reads
        // from that value's superclass and casts the result to JSONObject. A null at any hop
        // throws NullPointerException, a missing field makes FieldHelp fail, and a value that is
        // not a JSONObject throws ClassCastException.
        Object value0 = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object value1 = FieldHelp.getField(value0, value0.getClass(), StringDecoder.decode(""));
        Object value2 = FieldHelp.getField(value1, value1.getClass(), StringDecoder.decode(""));
        Object value3 = FieldHelp.getField(value2, value2.getClass(), StringDecoder.decode(""));
        Object value4 = FieldHelp.getField(value3, value3.getClass(), StringDecoder.decode(""));
        Object value5 = FieldHelp.getField(value4, value4.getClass(), StringDecoder.decode(""));
        JSONObject object1 = (JSONObject) FieldHelp.getField(value5, value5.getClass().getSuperclass(), StringDecoder.decode(""));
    if(Math.floorDiv(12, 10)<0){
        System.out.println("no, I am going to eat launch");
    }
        return  object1;
    }

    /**
     * Always true; the eCPM for this worker comes from applyEcpmPrice in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
        return true;
    }
}
