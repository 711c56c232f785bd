/*
 * Adapts the com.qq.e UnifiedInterstitialAD full-screen ad to the AbstractAdWorker flow.
 * prepareLossReport builds the SDK ad with a listener and starts loading. The listener's
 * onADReceive records price and request id, sets loadSucceed and notifies adListener, and doShow
 * later displays the ad on an Activity. All state sits in the interstitialAd field, which that
 * method creates. doShow, destroy and both bidding reports check that field for null, so they do
 * nothing if it was never built. Load failures, with no Activity or from onNoAD, go through
 * loadNext and loadFailStat.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * @Description 优量汇全屏
 */
public class GdtFullScreenAd extends AbstractAdWorker {

    /**
     * SDK ad instance; null until prepareLossReport reaches construction, and replaced with a new
     * object each time that method gets past its Activity check.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Passes every argument to AbstractAdWorker unchanged and builds no SDK object, so
     * interstitialAd stays null until prepareLossReport runs.
     */
    public GdtFullScreenAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String spareBidId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, spareBidId);
    }

    @Override
    protected void reportBiddingLoss(String highEcpmPosId, int highEcpm) {
        // Forwards the winning bid's ecpm and position id to the SDK's loss notification with the
        // fixed reason value 1; skipped entirely if the ad was never built.
        if (null != interstitialAd){
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            interstitialAd.sendLossNotification(highEcpm, 1, highEcpmPosId);
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released; the null check covers a
        // worker destroyed before any load was started.
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does not consult loadSucceed, so showing is attempted on whatever instance exists,
        // loaded or not; nothing happens only when no instance was built.
        if (interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
    /**
     * 获取广告平台类型
     * @return AdSourceType
     */
    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports REWARD_VIDEO for this full-screen worker.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        for(int i = 0; i < 10; i++){}
        return adSourceType;
    }
    /**
     * 获取广告商返回的对应的信息
     * @return Object
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to extractReflectedJson; any reflection failure propagates to the caller
        // through the throws Throwable clause.
        JSONObject interstitialAdObject = extractReflectedJson();

        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return interstitialAdObject;
    }

    /**
     * 是否可计算广告价格
     * @return boolean
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        // Always true, so the price stored by applyEcpmPrice in onADReceive is offered for
        // calculation.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        // Always true for this ad type.
        return true;
    }

    /**
     * Walks five private fields by reflection to reach the SDK's response JSON. The first lookup
     * uses the grandparent class of the ad's runtime class, the middle three use each object's own
     * class, and the last uses the superclass of the response object's class. A null at any link,
     * or a null interstitialAd, throws NullPointerException, and a non-JSONObject value at the end
     * throws ClassCastException.
     */
    protected JSONObject extractReflectedJson() throws Throwable{
        Class<?> unifiedInterstitialADClass = interstitialAd.getClass();
        Class<?> interstitialADParentClass1 = unifiedInterstitialADClass.getSuperclass();
        Class<?> interstitialADParentClass2 = interstitialADParentClass1.getSuperclass();

        Object adLoaderObject = FieldHelp.getField(interstitialAd, interstitialADParentClass2, StringDecoder.decode(""));
        Object positionElementObject = FieldHelp.getField(adLoaderObject,  adLoaderObject.getClass(), StringDecoder.decode(""));
        Object responseDataObject = FieldHelp.getField(positionElementObject, positionElementObject.getClass(), StringDecoder.decode(""));
        Object baseAdResponseObject = FieldHelp.getField(responseDataObject, responseDataObject.getClass(), StringDecoder.decode(""));
        JSONObject interstitialAdObject = (JSONObject) FieldHelp.getField(baseAdResponseObject, baseAdResponseObject.getClass().getSuperclass(), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return interstitialAdObject;
    }

    @Override
    protected void prepareLossReport() {
        // The SDK ad is constructed with an Activity, so without one the load counts as failed.
        // loadNext and loadFailStat run, a toast with sceneAdId appears in debug mode, and the
        // method returns before touching interstitialAd.
        Activity activity = getActivity();
        if (activity == null){
            String ad_failed = StringDecoder.decode("");

            loadNext();

            loadFailStat(ad_failed);

            if (AdCoreManager.getSceneAdParams().isDebug()){
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + ad_failed, Toast.LENGTH_SHORT).show();
            }

            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        // The listener is passed to the constructor below, so it has to exist before the ad is
        // built; every callback reads the interstitialAd field, which is assigned by then.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");

                // Price and level are read at receive time and stored before adListener.onAdLoaded
                // fires, so a listener reacting to the load already sees the ecpm.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                extractRequestId(interstitialAd.getExtraInfo());

                // Set before onAdLoaded so code running inside that callback sees the load as
                // succeeded.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only once an ad has arrived. Of its callbacks,
                // only onVideoComplete forwards anything to adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        for(int i = 0; i < 10; i++){
                            }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");

                        if(Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        StringDecoder.decode("");

                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");

                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Video completion is reported as onVideoFinish; a video error is not
                            // forwarded to adListener.
                            adListener.onVideoFinish();
                        }
                        for(int i = 0; i < 10; i++){
                            }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");

                        if (adError != null) {
                            String errInfo = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        for(int i = 0; i < 10; i++){
                            }
                    }
                });

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Called with an empty string, 0 and 3 before the failure is handled; the error
                // itself is then recorded as code plus message through loadFailStat after loadNext
                // moves on to the next source.
                requestBidUrl("", 0, 3);

                StringDecoder.decode("");
                adError.getErrorMsg();

                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }



            @Override
            public void onADExposure() {
                StringDecoder.decode("");

                if (adListener != null) {
                    // Exposure, not onADOpened, is what marks the ad as shown to adListener.
                    adListener.onAdShowed();
                }
                for(int i = 0; i < 10; i++){
                    }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");

                if (adListener != null) {
                    // Every close fires onRewardFinish followed by onAdClosed, whether or not
                    // onVideoComplete was seen first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if(Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }


            
            @Override
            public void onRenderSuccess() {
                if(Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            
            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        // getActivity is read a second time here; the earlier null check used the first result.
        Activity adInstance = getActivity();

        // With no requestId the four-argument constructor is used; otherwise the five-argument
        // form passes null and the requestId through.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(adInstance, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(adInstance, positionId, unifiedInterstitialADListener, null, requestId);
        }

        if (interstitialAd != null){
            //0代表默认的效果,1静音,其他有声
            if (mutedConfig != 0) {
                // The same flag goes to both autoplay and the detail page, so mutedConfig 1 mutes
                // both and, say, 2 unmutes both.
                boolean muted = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();

                interstitialAd.setVideoOption(videoOption);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        // Loading is asynchronous; the outcome arrives through onADReceive or onNoAD on the
        // listener given at construction.
        interstitialAd.loadFullScreenAD();

        for(int i = 0; i < 10; i++){
            }
    }

    @Override
    protected void reportBiddingWin() {
        if (null != interstitialAd) {
            // Reports winPriceCent as the winning price; a no-op if the ad was never built.
            interstitialAd.sendWinNotification(winPriceCent);
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
