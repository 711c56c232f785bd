/*
 * A Kuaishou interstitial loader. Its SDK-ready step runs an InterstitialLoadTask that is given
 * this loader. Showing plays the held ad in portrait, with sound set from mutedConfig, and the
 * loader reports itself as an interaction source type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手插屏
 */
public class InterstitialRequestBuilder extends AbstractKsAdLoader {

    KsInterstitialAd interstitialAd;

    KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialRequestBuilder(Context context, AdSource source, PositionConfigBean.PositionConfigItem position,
                                      IAdListener adListener, AdWorkerParams adWorkerParams, String appPackageName) {
        super(context, source, position, adListener, adWorkerParams, appPackageName);
    }

    @Override
    protected void prepareLossReport() {
        runIfSdkReady(new InterstitialLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 leaves the SDK's own sound default. A value of 1 makes
            // setVideoSoundEnable(false), so sound is off, and any other non-zero value, such as
            // 2, turns sound on.
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
