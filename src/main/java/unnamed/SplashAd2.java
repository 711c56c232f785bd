/*
 * Reuses the ByteDance feed ad flow but reports itself as a splash source. When a banner container
 * is supplied, it renders through a SplashStyle placed in that container. At most one SplashStyle
 * is held at a time: each new render destroys the previous one, and destroy releases the current
 * one.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAd2 extends ByteDanceFeedAd {

    /**
     * The current splash renderer. It is null until wrapperRender finds a container and is reset
     * to null by destroy.
     */
    private SplashStyle splashStyle;

    public SplashAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener downLoadListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, downLoadListener, adWorkerParams, str);
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the style, so a later destroy call finds a null
        // style and skips it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType splash = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return splash;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Without params or a container there is nothing to host a splash style, so the parent's
        // wrapper is returned unchanged.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender superRender = super.wrapperRender(render);
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return superRender;
        }
        SplashStyle splashStyle22 = new SplashStyle(application, bannerContainer);
        // The old style is destroyed before being replaced, so repeated renders leave only one
        // style alive.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = splashStyle22;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return splashStyle22;
    }
}
