/*
 * A Kuaishou Draw video loader. Its SDK-ready step runs a KsDrawAdLoader task that is given this
 * loader. Showing puts the ad's draw view into the banner container of the worker params, and the
 * loader reports itself as a feed source type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手Draw视频
 */
public class DrawAdLoader extends AbstractKsAdLoader {

    KsDrawAd ksDrawAd;

    KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String appPackageName) {
        super(context, source, position, adListener, adWorkerParams, appPackageName);
    }

    @Override
    protected void prepareLossReport() {
        runIfSdkReady(new KsDrawAdLoader(this));
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // Showing needs the ad, a container and an activity; if any one is missing, nothing
        // happens. Clearing the container first keeps it to a single draw view when the ad is
        // shown again.
        if (ksDrawAd != null && container != null && activity != null) {
            container.removeAllViews();
            container.addView(ksDrawAd.getDrawView(activity));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
