/*
 * Loads and shows one Kuaishou feed ad: prepareLossReport queues a KsFeedLoadTask through
 * runIfSdkReady, KsFeedAdListener fills ksFeedAd on a successful load, and doShow then wires the
 * ad's click, show and dislike events to adListener and places the ad's view in the container
 * taken from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手信息流广告: loads through {@link KsFeedLoadTask}, shows the feed view in the caller's container.
 */
public class KsFeedAdLoader extends AbstractKsAdLoader {

    /**
     * Set by KsFeedAdListener on load and null until then, in which case doShow does nothing.
     */
    KsFeedAd ksFeedAd;

    public KsFeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, position, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void prepareLossReport() {
        runIfSdkReady(new KsFeedLoadTask(this, createSceneBuilder()));
    }

    @Override
    protected void doShow(Activity activity) {
        // Without params, a container, a loaded ad or an activity, the show does nothing and no
        // show event fires.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (ksFeedAd != null && container != null && activity != null) {
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onDislikeClicked() {
                    // Dislike clears the whole container, not only the ad's view, before reporting
                    // a close.
                    container.removeAllViews();
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
            // Clearing first keeps a second doShow from stacking another feed view next to the
            // earlier one.
            container.removeAllViews();
            container.addView(ksFeedAd.getFeedView(activity));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
