/*
 * Loads a Tencent GDT unified banner ad and passes its events on to the shared ad listener.
 * prepareLossReport builds the banner view with an inner listener and starts the request. A
 * failure moves on to the next source through loadNext and records stats. A success stores eCPM
 * and request id, then calls onAdLoaded. doShow later puts the loaded view into the container from
 * params. The bidding reports and getAdvertisersInformation work on the same mBannerView, so they
 * only act after prepareLossReport has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 广点通 渲染 加载器
 *
 */
public class BannerAdLoader2 extends AbstractAdWorker {
    /**
     * 广告是否加载失败
     */
    private boolean mAdFailed;

    /**
     * Null until prepareLossReport builds it, so doShow, destroy and both bidding reports check
     * for null before using it.
     */
    private UnifiedBannerView mBannerView;

    /**
     * Hands all six arguments to the base worker unchanged; no banner work happens until
     * prepareLossReport runs.
     */
    public BannerAdLoader2(final Context context,
                           final AdSource source,
                           final PositionConfigBean.PositionConfigItem positionConfigItem,
                           final IAdListener listener,
                           final AdWorkerParams params,
                           final String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Starts the banner request rather than reporting anything: it needs an Activity, creates the
     * view with the listener, turns off rotation and calls loadAD, and the results then arrive
     * asynchronously through the listener.
     */
    @Override
    protected void prepareLossReport() {
        // The banner view needs an Activity, so without one this source is abandoned at once:
        // loadNext passes on to the next source, the error is logged as a load failure, and debug
        // builds also show a toast with the scene id.
        if (getActivity() == null) {
            final String errorInfo = StringDecoder.decode("");

            loadNext();

            loadFailStat(errorInfo);
            if (AdCoreManager.getSceneAdParams().isDebug()) {
                Toast.makeText(context, ErrorMessageBuilder.concat(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorInfo), Toast.LENGTH_SHORT).show();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Maps the SDK callbacks onto the shared listener; every forward checks adListener for
        // null because a worker may run without one.
        UnifiedBannerADListener unifiedBannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                StringDecoder.decode("");
                error.getErrorCode();
                // mAdFailed makes failure handling run once: only the first onNoAD reports,
                // advances with loadNext and logs code plus message, and later calls do nothing
                // because the flag is never cleared here.
                if (!mAdFailed) {
                    requestBidUrl("", 0, 3);
                    loadNext();

                    loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                    mAdFailed = true;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADReceive() {
                // Price and request id are stored before onAdLoaded fires, so both are already set
                // when the listener learns the ad is ready.
                applyEcpmPrice(mBannerView.getECPM(), mBannerView.getECPMLevel());
                extractRequestId(mBannerView.getExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is not forwarded; only load, exposure, close and click reach
                // adListener.
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Activity activity = getActivity();
        // An empty or null requestId selects the three-argument constructor; otherwise the
        // five-argument one passes null in fourth place and the stored requestId last.
        if (TextUtils.isEmpty(requestId)) {
            mBannerView = new UnifiedBannerView(activity, positionId, unifiedBannerListener);
        } else {
            mBannerView = new UnifiedBannerView(activity, positionId, unifiedBannerListener, null, requestId);
        }
        // An interval of 0 keeps the SDK from rotating the banner by itself, so each shown banner
        // stays the one that was loaded and priced.
        mBannerView.setRefresh(0);
        mBannerView.loadAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds the view only when it was built, a container was supplied and the view has no parent
     * yet, so a second call does nothing; this::destroy is handed to attachLifecycle together with
     * container and view.
     */
    @Override
    protected void doShow(final Activity activity) {
        if (mBannerView != null && params != null && params.getBannerContainer() != null && mBannerView.getParent() == null) {
            params.getBannerContainer().addView(mBannerView);
            AdViewController.attachLifecycle(params.getBannerContainer(), mBannerView, this::destroy);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; the banner view is destroyed only if prepareLossReport
        // created one.
        super.destroy();
        StringDecoder.decode("");
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Walks ten reflective reads, each taking a field from the object the previous read returned;
     * some steps search the superclass or the grandparent class because that is where the field is
     * declared. A null link or a missing field throws and escapes through throws Throwable, and a
     * final value that is not a JSONObject fails the cast.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Follows a chain of private SDK fields reflectively down to the advertiser JSON
        Object firstLevel = FieldHelp.getField(mBannerView, mBannerView.getClass(), StringDecoder.decode(""));
        Object secondLevel = FieldHelp.getField(firstLevel, firstLevel.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object thirdLevel = FieldHelp.getField(secondLevel, secondLevel.getClass(), StringDecoder.decode(""));
        Object fourthLevel = FieldHelp.getField(thirdLevel, thirdLevel.getClass(), StringDecoder.decode(""));
        Object fifthLevel = FieldHelp.getField(fourthLevel, fourthLevel.getClass().getSuperclass(), StringDecoder.decode(""));
        Object sixthLevel = FieldHelp.getField(fifthLevel, fifthLevel.getClass(), StringDecoder.decode(""));
        Object seventhLevel = FieldHelp.getField(sixthLevel, sixthLevel.getClass(), StringDecoder.decode(""));
        Object eighthLevel = FieldHelp.getField(seventhLevel, seventhLevel.getClass(), StringDecoder.decode(""));
        Object ninthLevel = FieldHelp.getField(eighthLevel, eighthLevel.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject advertiserJson = (JSONObject) FieldHelp.getField(ninthLevel, ninthLevel.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiserJson;
    }

    @Override
    protected void reportBiddingLoss(final String lossReason, final int winPrice) {
        if (mBannerView != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mBannerView.sendLossNotification(winPrice, 1, lossReason);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (mBannerView != null) {
            mBannerView.sendWinNotification(winPriceCent);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
