/*
 * Splash ad worker that reuses the feed-ad loading of ByteDanceFeedAd but reports its source type
 * as SPLASH. When the params carry a banner container, the ad is drawn through a SplashStyle
 * placed in that container. Otherwise the parent's render wrapping is used. At most one
 * SplashStyle is kept: a new one replaces and destroys the old, and destroy releases it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker2 extends ByteDanceFeedAd {
    /**
     * Render currently in use. It is null until wrapperRender finds a container, and null again
     * after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdID) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdID);
    }

    @Override
    public void destroy() {
        // Releases the parent's resources first, then the splash render this class owns.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            // Clearing the field means a second destroy call does not destroy the same render
            // twice.
            splashStyle = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        // Missing params and missing container are treated the same way: both fall back to the
        // parent's wrapper.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            INativeAdRender wrapped = super.wrapperRender(adRender);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return wrapped;
        }
        SplashStyle render = new SplashStyle(application, container);
        // The old render is destroyed before the new one is stored, so only one SplashStyle is
        // live at a time.
        if (this.splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = render;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return render;
    }
}
