/*
 * Adapts a UnifiedInterstitialAD full-screen ad to the AbstractAdWorker load, show and bidding
 * cycle. prepareLossReport builds the SDK listener, creates interstitialAd for the current
 * activity (passing requestId when one is set) and starts the load. The listener then writes
 * price, request id and load status back into the worker and forwards load, exposure, click,
 * video-finish and close events to adListener. doShow, destroy and both bidding reports act only
 * once interstitialAd exists, so calling them before prepareLossReport does nothing.
 * getAdvertisersInformation reads the raw ad response out of the SDK object through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class InterstitialAdWrapper extends AbstractAdWorker {

    /**
     * Null until prepareLossReport assigns it, and replaced on each later call; doShow, destroy
     * and the bidding reports check for null before using it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfgItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionCfgItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void reportBiddingLoss(String rid, int winnerPrice) {
        // The loss notice is sent only if a load was started; winnerPrice goes through unchanged,
        // with a fixed reason code of 1 and the bid's rid.
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            interstitialAd.sendLossNotification(winnerPrice, 1, rid);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK ad is released if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        for (int i = 0; i < 10; i++) { }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing before prepareLossReport has created the ad does nothing.
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal objects reflectively down to the raw ad response
        Object unifiedInterstitialD = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // Each hop reads one named field from the object found by the previous hop. The first
        // lookup starts two superclasses above the ad's runtime class and the last one superclass
        // above, because those are the classes the fields are looked up on. A null at any hop
        // makes the next getClass() call throw a NullPointerException, which reaches the caller
        // through throws Throwable.
        Object unifiedInterstitialAdApi = FieldHelp.getField(unifiedInterstitialD, unifiedInterstitialD.getClass(), StringDecoder.decode(""));
        Object fullscreenVideoApi = FieldHelp.getField(unifiedInterstitialAdApi, unifiedInterstitialAdApi.getClass(), StringDecoder.decode(""));
        Object base = FieldHelp.getField(fullscreenVideoApi, fullscreenVideoApi.getClass(), StringDecoder.decode(""));
        // The last field is cast to JSONObject, so a value of any other type raises
        // ClassCastException.
        JSONObject adResponse = (JSONObject) FieldHelp.getField(base, base.getClass().getSuperclass(), StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return adResponse;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports support; the price itself is stored by applyEcpmPrice when onADReceive
        // runs.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Every ad from this wrapper counts as video, which matches the media listener attached in
        // onADReceive.
        return true;
    }

    @Override
    protected void prepareLossReport() {
        // Without a current activity the SDK ad cannot be built, so the load is abandoned.
        // loadNext and then loadFailStat are called with the same message, and in debug mode a
        // short toast also shows sceneAdId and the message.
        if (getActivity() == null) {
            String msg = StringDecoder.decode("");
            loadNext();
            loadFailStat(msg);
            if (AdCoreManager.getSceneAdParams().isDebug()) {
                Toast.makeText(context, ErrorMessageBuilder.format(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", msg), Toast.LENGTH_SHORT).show();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callbacks read interstitialAd, which is assigned below before loadFullScreenAD
        // starts the request.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Price, level and request id are stored before adListener hears of the load, so
                // code that reacts to onAdLoaded already sees them.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                extractRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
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
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        StringDecoder.decode("");
                        if (error != null) {
                            String err = new StringBuilder().append(StringDecoder.decode("")).append(error.getErrorMsg()).append(StringDecoder.decode("")).append(error.getErrorCode())
                                    .toString();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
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
            public void onNoAD(AdError adError) {
                // A failed load reports through requestBidUrl with an empty value, 0 and 3, then
                // calls loadNext. The fail stat combines the SDK error code and message.
                requestBidUrl("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // Exposure is what the worker reports as the ad being shown, rather than
                // onADOpened.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // Every close sends onRewardFinish before onAdClosed, whether or not the video
                // completed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderSuccess() {for (int i = 0; i < 10; i++) { }
            }

            @Override
            public void onRenderFail() {for (int i = 0; i < 10; i++) { }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", so either selects the plain constructor.
        // Any other value uses the five-argument form with a null middle argument and the
        // requestId, for example "abc" leads to new UnifiedInterstitialAD(activity, positionId,
        // listener, null, "abc").
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, requestId);
        }
        // The load starts at once, and its result comes back through the listener's onADReceive or
        // onNoAD.
        interstitialAd.loadFullScreenAD();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // winPriceCent is passed unchanged; nothing is sent if no ad was created.
            interstitialAd.sendWinNotification(winPriceCent);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
