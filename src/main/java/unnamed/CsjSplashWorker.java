/*
 * Loads, shows and reports one splash ad through the ad SDK for the surrounding ad framework.
 * prepareLossReport builds a slot with buildAdSlot8 and starts the load. The render-success
 * callback stores the ad in splashAd, tells adListener it loaded and attaches the show, click and
 * close callbacks. Failures call loadNext and loadFailStat. doShow must run after that callback:
 * it puts the ad's view into the banner container and, when useIcon is set, registers a
 * ClickEyeListener and fills the SplashClickEyeManager singleton, which the close path and the
 * listener later read and clear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashWorker extends CsjBiddingAdLoader {

    /**
     * Assigned only in onSplashRenderSuccess, so it stays null until a load renders. Until then
     * doShow does nothing, getAdObject returns null, and getAdvertisersInformation throws a
     * NullPointerException on splashAd.getClass().
     */
    private CSJSplashAd splashAd;
    /**
     * Fixed at construction from the position config. It picks the slot-building path, turns on
     * the click-eye setup in doShow, and decides whether the close callback clears the click-eye
     * singleton.
     */
    private final boolean useIcon;
    /**
     * Both this and eyeManager are set only in doShow when useIcon is true and the ad has a view.
     * showCloseToast therefore finds eyeManager null for any close that did not follow such a
     * show.
     */
    private ClickEyeListener clickEyeListener;
    private SplashClickEyeManager eyeManager;

    public CsjSplashWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String json) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Builds the slot used both for the bid token and for the load, so both requests describe the
     * same code id and size. With useIcon off, the superclass slot is used unchanged.
     */
    private AdSlot buildAdSlot8() {
        AdSlot adSlot;
        if (useIcon) {
            // 1080x1920 is the accepted size only while no container is set. A container overrides
            // it below.
            AdSlot.Builder slotBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A container that has not been laid out yet reports 0 for its width and height,
                // so the app screen size is used instead. For example, a measured 720x1280
                // container asks for 720x1280, while a 0x0 one asks for the screen size.
                if (width > 0 && height > 0) {
                    slotBuilder.setImageAcceptedSize(width, height);
                } else {
                    slotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid string is attached only when one exists, so a load without bidding builds a
            // plain slot.
            if (!TextUtils.isEmpty(bidInfo)) {
                slotBuilder.withBid(bidInfo);
            }
            // Superclass settings are applied last, just before build, so they can change anything
            // set above.
            applyPrimeConfig(slotBuilder);
            adSlot = slotBuilder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long codeTime = 67108864L;
        if (codeTime > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        // The token is requested with the same slot that prepareLossReport loads, so the bid and
        // the load agree.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 3);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return biddingToken;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs both a rendered ad and a container. Otherwise the call returns without
        // side effects.
        if (splashAd != null) {
            if (this.params != null && this.params.getBannerContainer() != null) {
                // The splash view is shown first; getSplashView is read afterwards for the
                // click-eye setup.
                splashAd.showSplashView(this.params.getBannerContainer());

                if (useIcon) {
                    StringDecoder.decode("");
                    CSJSplashAd ad = splashAd;
                    View splashView = ad.getSplashView();

                    if (ad != null && splashView != null) {
                        // The listener keeps the activity, ad, container and view so the SDK's
                        // ready-to-show callback can animate the view later.
                        clickEyeListener = new ClickEyeListener(activity, ad, this.params.getBannerContainer(), splashView, this.params.isShouldShowTTSplashAnim());
                        ad.setSplashClickEyeListener(clickEyeListener);
                        eyeManager = SplashClickEyeManager.getInstance();
                        // The singleton also receives the window's decor view, and the close
                        // callback and ClickEyeListener later check and clear this shared data.
                        eyeManager.setSplashInfo(ad, splashView, activity.getWindow().getDecorView());
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType resultType = AdSourceType.SPLASH;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resultType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad data object by reflection and asks it for its JSON form
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adData = field.get(splashAd);
        // getDeclaredMethod looks only at methods declared on the data object's exact class, not
        // inherited ones. A missing method, a failed invoke or a result that is not a JSONObject
        // ends the call with the exception, which the throws clause passes up.
        Method getJsonDataMethod = adData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonDataObj = (JSONObject) getJsonDataMethod.invoke(adData);
        for (int j = 0; j < 10; j++) {
        }
        long codeTime2 = 67108864L;
        if (codeTime2 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonDataObj;
    }

    @Override
    protected void prepareLossReport() {
        // Despite its name, this method performs the actual splash load. All results come back
        // through the callbacks below, and 5000 is passed as the final argument.
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // The next source is started before the failure is recorded. The stat string is
                // the error code, then a decoded string, then the message; code 40001 with message
                // "x" gives 40001, the decoded part, then x.
                loadNext();
                StringBuilder errorBuilder = new StringBuilder();
                errorBuilder.append(csjAdError.getCode());
                errorBuilder.append(StringDecoder.decode(""));
                errorBuilder.append(csjAdError.getMsg());
                loadFailStat(errorBuilder.toString());
                long codeTime3 = 67108864L;
                if (codeTime3 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd seatAd) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // The ad is stored before onAdLoaded fires, so a listener that shows at once finds
                // it in doShow.
                splashAd = seatAd;
                for (int j = 0; j < 10; j++) {
                }
                // Request ids are taken from the rendered ad's media extra info for the
                // superclass's reporting.
                applyRequestIds(seatAd.getMediaExtraInfo());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }
                // Only interaction type 4 gets a download listener; other types are left without
                // one.
                if (seatAd.getInteractionType() == 4) {
                    seatAd.setDownloadListener(new SimpleDownloadListener());
                }
                // The show, click and close events are attached after onAdLoaded has been sent and
                // each is forwarded to adListener when one is set.
                seatAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd seatAd) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        long codeTime8 = 67108864L;
                        if (codeTime8 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd seatAd) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        boolean eat2 = Math.floorDiv(12, 10) < 0;
                        if (eat2) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdClicked();
                        }
                        long codeTime8 = 67108864L;
                        if (codeTime8 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd seatAd, int closeType) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        // The debug toast check runs for every close type, before the close is
                        // routed.
                        CsjSplashWorker.showCloseToast(CsjSplashWorker.this);
                        // Close types map to callbacks as follows: 1, 3 and any unlisted value
                        // call onAdClosed; 2 or 4 call onVideoFinish and do not call onAdClosed.
                        if (closeType == 1) {
                            long codeTime8 = 67108864L;
                            if (codeTime8 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            if (adListener != null) {
                                for (int i = 0; i < 10; i++) {
                                }
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            StringDecoder.decode("");
                            boolean eat3 = Math.floorDiv(12, 10) < 0;
                            if (eat3) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (adListener != null) {
                                for (int i2 = 0; i2 < 10; i2++) {
                                }
                                adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            boolean eat4 = Math.floorDiv(12, 10) < 0;
                            if (eat4) {
                                System.out.println("no, I am going to eat launch");
                            }
                            StringDecoder.decode("");
                            for (int i3 = 0; i3 < 10; i3++) {
                            }
                            if (adListener != null) {
                                long codeTime8 = 67108864L;
                                if (codeTime8 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onAdClosed();
                            }
                        } else {
                            long codeTime8 = 67108864L;
                            if (codeTime8 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (adListener != null) {
                                for (int i4 = 0; i4 < 10; i4++) {
                                }
                                adListener.onAdClosed();
                            }
                        }
                        // The supported flag is set to true by
                        // ClickEyeListener.onSplashClickEyeReadyToShow. If it is still false for a
                        // useIcon ad, the shared splash data is dropped here. If it is true, the
                        // data is kept for the animation, which clears it itself.
                        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
                        boolean isGranted = manager.isClickEyeSupported();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (useIcon && !isGranted) {
                            SplashClickEyeManager.getInstance().clearSplashData();
                        }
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
            public void onSplashRenderFail(CSJSplashAd seatAd, CSJAdError csjAdError) {
                // Render failure is handled like load failure: move to the next source first, then
                // record code, decoded string and message.
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringBuilder builder = new StringBuilder();
                builder.append(csjAdError.getCode());
                builder.append(StringDecoder.decode(""));
                builder.append(csjAdError.getMsg());
                loadFailStat(builder.toString());
                long halt = 67108864L;
                if (halt > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                boolean eat = Math.floorDiv(12, 10) < 0;
                if (eat) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 5000);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdObject() {
        // Returns null until a render has succeeded.
        CSJSplashAd ad = splashAd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad;
    }

    /**
     * Static, with the worker passed in, so the close callback can reach the worker's private
     * fields. A toast appears only for a useIcon ad that has gone through doShow, in debug mode,
     * while click-eye is not flagged as supported. Its text is a decoded prefix followed by the
     * flag, and 0 is Toast.LENGTH_SHORT.
     */
    static void showCloseToast(CsjSplashWorker splashWorker) {
        if (splashWorker.useIcon) {
            SplashClickEyeManager manager = splashWorker.eyeManager;
            if (manager != null) {
                boolean isGranted = manager.isClickEyeSupported();
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("")).append(isGranted);
                if (AdCoreManager.isDebugMode() && !isGranted) {
                    Toast.makeText(splashWorker.context, builder.toString(), 0).show();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown ad, using the objects captured in
     * doShow, and drives SplashClickEyeManager's animation and cleanup.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode("");

        /**
         * A soft reference lets the activity be collected under memory pressure. showClickEye
         * checks it and does nothing once it is gone.
         */
        private SoftReference<Activity> activityRef;

        private CSJSplashAd splashAd;

        private ViewGroup container;

        private View splashView;
        /**
         * This comes from params.isShouldShowTTSplashAnim(); when it is false, the ready callback
         * marks support but no animation runs.
         */
        private boolean shouldShowAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup splashContainer, View splashView, boolean showAnim) {
            activityRef = new SoftReference<>(activity);
            splashAd = csjSplashAd;
            container = splashContainer;
            this.splashView = splashView;
            shouldShowAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd seatAd) {
            StringDecoder.decode("");
            SplashClickEyeManager.getInstance().setClickEyeSupported(true);
            showClickEye(seatAd);
            long codeTime8 = 67108864L;
            if (codeTime8 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeSupported();
            manager.clearSplashData();
            boolean eat2 = Math.floorDiv(12, 10) < 0;
            if (eat2) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * The view is animated only when the activity is still alive, the stored ad and container
         * exist, and the animation is enabled. The ad actually shown is the one the SDK passed in;
         * the stored field is only null-checked.
         */
        private void showClickEye(final CSJSplashAd ad) {
            boolean eat2;
            if (activityRef.get() == null || splashAd == null || container == null) {
                eat2 = Math.floorDiv(12, 10) < 0;
                if (eat2) {
                    System.out.println("no, I am going to eat launch");
                    return;
                }
                return;
            }
            if (!shouldShowAnim) {
                eat2 = Math.floorDiv(12, 10) < 0;
                if (eat2) {
                    System.out.println("no, I am going to eat launch");
                    return;
                }
                return;
            }
            // The animation runs on the splash view captured in doShow and targets the same
            // container the splash was shown in.
            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    for (int i = 0; i < 10; i++) {
                    }
                    // The click-eye view is shown before the shared data is cleared, so the
                    // singleton still holds it for the whole animation.
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearSplashData();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAnimationStart(int duration) {
                    long codeTime = 67108864L;
                    if (codeTime > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            long codeTime8 = 67108864L;
            if (codeTime8 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
