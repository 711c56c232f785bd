/*
 * Adapts the SplashAD splash SDK to the inherited ad worker lifecycle. prepareLossReport builds
 * the SDK listener, creates the SplashAD for this position and fetches an ad without showing it.
 * The listener callbacks update the shared flags adLoaded and countdownFinished, and forward load,
 * show, click, close and countdown events to adListener. onNoAD uses adLoaded to choose between
 * reporting a show failure and reporting a load failure. doShow can display the fetched ad only
 * after prepareLossReport has created splashAd. The bidding overrides send the win or loss results
 * to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class SplashAdAdapter extends AbstractAdWorker {

    /**
     * Created in prepareLossReport; the bidding report methods do nothing while it is still null.
     */
    private SplashAD splashAd;
    /**
     * Set the first time a countdown tick of 900 ms or less is seen, so onVideoFinish is sent only
     * once per ad.
     */
    private boolean countdownFinished;
    /**
     * 广告是否加载成功
     */
    private boolean adLoaded;

    public SplashAdAdapter(Context context, AdSource positionItem, PositionConfigBean.PositionConfigItem mCurrentPosItem,
                           IAdListener adListener,
                           AdWorkerParams params, String adRequestId) {
        super(context, positionItem, mCurrentPosItem, adListener, params, adRequestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The ad is shown only when a banner container exists, is attached to a window, and the
        // activity is present and not finishing. In any other case a show failure with code -500
        // is reported and a show-fail statistic is recorded.
        boolean paramsAvailable = params != null && params.getBannerContainer() != null;
        boolean activityAvailable = activity != null && !activity.isFinishing();
        boolean container = paramsAvailable && params.getBannerContainer().isAttachedToWindow() && activityAvailable;
        StringDecoder.decode("");
        if (container) {
            // Draws the fetched splash ad into the caller's banner container.
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            //展示失败回调
            notifyShowFailed(-500, StringDecoder.decode(""));
            //展示失败上报
            showFailStat(StringDecoder.decode(""));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (splashAd != null) {
            // Passes the inherited winPriceCent to the SDK as the winning price.
            splashAd.sendWinNotification(winPriceCent);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void reportBiddingLoss(String winAdnId, int winEcpm) {
        if (splashAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the winning eCPM and the winner's id to the SDK, along with the fixed value
            // 1.
            splashAd.sendLossNotification(winEcpm, 1, winAdnId);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always returns true for this source.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getAdvertiserJson propagates to the caller as a Throwable.
        JSONObject json = getAdvertiserJson();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }

    @Override
    public boolean isSupportCache() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports cache support for this source.
        return true;
    }

    @Override
    protected void prepareLossReport() {
        // Each of the callbacks below does nothing more for adListener when adListener is null.
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int error;
                String errorMessage;
                // A null AdError becomes code 500 with an empty message, so both failure branches
                // always have a code and a message.
                if (adError != null) {
                    error = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                } else {
                    error = 500;
                    errorMessage = "";
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                //广告加载失败
                loadSucceed = false;
                // If the ad already loaded, the error counts as a show failure. Otherwise a bid
                // URL request, a load-fail statistic and loadNext follow, so the next source in
                // the queue can try.
                if (adLoaded) {
                    notifyShowFailed(error, errorMessage);
                    showFailStat(AdErrorFormatter.format("AA==",
                            ErrorMessageBuilder.codeOf(error),
                            errorMessage));
                } else {
                    //请求失败
                    requestBidUrl("", 0, 3);
                    //上报请求加载失败
                    loadFailStat(AdErrorFormatter.format("AA==",
                            ErrorMessageBuilder.codeOf(error),
                            errorMessage));
                    //默认控制加载队列
                    loadNext();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            /**
             * 开屏广告收到关闭的剩余时间毫秒的倒计时回调
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                // Example: ticks of 1500, 1000 and then 800 ms fire onVideoFinish at 800; a later
                // tick of 400 is ignored because the flag is already set.
                if (millisUntilFinished <= 900 && adListener != null && !countdownFinished) {
                    StringDecoder.decode("");
                    adListener.onVideoFinish();
                    countdownFinished = true;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            //加载成功
            @Override
            public void onADLoaded(long expireTimestamp) {
                // The price and the request id are recorded before adListener hears of the load,
                // so they are in place when the caller reacts.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                extractRequestId(splashAd.getExtraInfo());
                // Set before adListener is notified, so any later onNoAD is treated as a show
                // failure, not a load failure.
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // With a non-empty inherited requestId the SDK constructor that takes it is used;
        // otherwise the plain form is used. Both pass the same listener and the value 5000.
        if (TextUtils.isEmpty(requestId)) {
            //普通开屏广告
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000, requestId);
        }
        // Only fetches the ad; it is drawn later, in doShow.
        splashAd.fetchAdOnly();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 通过反射逐层读取SDK内部对象中的广告信息JSON
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        // Walks a chain of fields: the first is read from the grandparent class of SplashAD, the
        // next three from each object's own class, and the last from a superclass, then it is cast
        // to JSONObject. If a link is null, the next getClass call throws, and the Throwable
        // reaches the caller.
        SplashAD splashAD = this.splashAd;
        Object first = FieldHelp.getField(splashAD, splashAD.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object second = FieldHelp.getField(first, first.getClass(), StringDecoder.decode(""));
        Object third = FieldHelp.getField(second, second.getClass(), StringDecoder.decode(""));
        Object fourth = FieldHelp.getField(third, third.getClass(), StringDecoder.decode(""));
        JSONObject secondObj = (JSONObject) FieldHelp.getField(fourth, fourth.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return secondObj;
    }
}
