/*
 * Adapts a splash-screen ad object, ksSplashAd, to the ad core's IAdListener callbacks. Loading
 * runs as a SplashLoadTask for this adapter, handed to runIfSdkReady. Showing requires both
 * ksSplashAd and a banner container from params: the ad's view is added to that container, and
 * clicks, show start and closes (end or skip) are forwarded to adListener.
 * getAdvertisersInformation reads the ad's AdTemplate by reflection and returns its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdapter extends AbstractKsAdLoader {

    /**
     * Read by doShow and getAdvertisersInformation; doShow does nothing while it is null.
     */
    KsSplashScreenAd ksSplashAd;

    public KsSplashAdapter(Context context,
                           AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams adWorkerParams,
                           String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void prepareLossReport() {
        // Starts loading by passing a SplashLoadTask for this adapter to runIfSdkReady.
        SplashLoadTask loadTask = new SplashLoadTask(this);
        runIfSdkReady(loadTask);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without both a loaded ad and a banner container, showing does nothing and no listener
        // callback fires.
        if (ksSplashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                addSplashView(activity, params.getBannerContainer());
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void addSplashView(Activity activity, ViewGroup viewGroup ) {
        // The interaction listener maps SDK events onto adListener, and each forward checks
        // adListener for null first.
        View showView = ksSplashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // the decoded value is not used
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Show errors are not forwarded, so adListener receives neither onAdShowed nor
            // onAdClosed for this event.
            @Override
            public void onAdShowError(int i, String s) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i1 = 0; i1 < 10; i1++) {}
            }

            @Override
            public void onAdShowStart() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Both a natural end and a skip report onAdClosed, so the listener sees a close
            // whichever way the splash finishes.
            @Override
            public void onAdShowEnd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            // The three download-tips dialog events are not passed on to adListener.
            @Override
            public void onDownloadTipsDialogDismiss() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // When getView returns null, the container is left unchanged.
        if (showView != null) {
            viewGroup.addView(showView);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The field name comes from StringDecoder.decode and is looked up on the runtime class of
        // ksSplashAd. If the field is absent, getDeclaredField throws, and the throws Throwable
        // clause passes that exception to the caller.
        Field declaredField = ksSplashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        // The cast requires the field to hold an AdTemplate; any other type raises
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(ksSplashAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty, and otherwise returns
        // the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        for (int i = 0; i < 10; i++) {}
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports that ECPM can be calculated for this adapter.
        return true;
    }
}
