/*
 * Shows a feed ad as a native interaction ad: doShow is its only override and hands the activity
 * to renderNativeInteraction, while loading and all construction arguments are handled by the
 * superclass unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionWorker extends ByteDanceFeedAd {

    public NativeInteractionWorker(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSpaceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSpaceId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

}
