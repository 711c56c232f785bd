/*
 * Extends BaiduExpressInterstitial and passes all six constructor arguments straight through. It
 * overrides only getAdSourceType, so that this worker reports AdSourceType.SPLASH; all other
 * loading and showing behaviour is inherited unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduExpressInterstitial {
    /**
     * Adds no state of its own; all six arguments go straight to the parent constructor.
     */
    public SplashAdWorker(Context context,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams adWorkerParams,
                          String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // SPLASH is returned on every call, whatever state the worker is in.
        AdSourceType type = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }
}
