/*
 * An ad loader for banner slots that never requests an ad itself: once initialised it records a
 * load failure with code -100 and hands control to the next loader, and it reports that it cannot
 * be cached. Showing it only makes the banner container from the worker params visible, and
 * destroying it defers wholly to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    /**
     * All arguments go straight to AdLoader, which keeps the source, position config, listener and
     * params used by the later calls.
     */
    public BannerAdLoader(Context context,
                          AdSource sourceCfg,
                          PositionConfigBean.PositionConfigItem innerCfg,
                          IAdListener outerCb,
                          AdWorkerParams params,
                          String realSourceId) {
        super(context, sourceCfg, innerCfg, outerCb, params, realSourceId);
        new AtomicBoolean(false);
    }

    @Override
    public boolean isSupportCache() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning false means this loader is never kept as a cached result.
        return false;
    }

    @Override
    protected void loadAfterInit() {
        // The failure is recorded before loadNext so the statistics show this source failing
        // before the next one starts.
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Assumes the params carry a banner container; a null container would throw here.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
