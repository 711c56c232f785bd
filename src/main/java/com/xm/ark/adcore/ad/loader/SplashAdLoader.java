/*
 * Specializes the waterfall loader for splash ads: it enables fallback, builds a debug tag from
 * the share-pool key, load key and index, and turns off shared-cache lookups. Its success handling
 * stores the winning loader in the cache for cacheKey before the parent runs, and loaders without
 * cache support are never appended.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class SplashAdLoader extends WaterfallLoader {

    @Override
    public void showAd(final Activity activity, final int position) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean canShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reports that the ad cannot be shown on every call.
        return false;
    }

    public SplashAdLoader(final StratifyConfig config, final PositionConfigBean positionConfig) {
        super(config, positionConfig);
        this.fallbackEnabled = true;
        this.debugTag = StringDecoder.decode("") + this.sharePoolKey +
                StringDecoder.decode("") + config.getLoadKey() + StringDecoder.decode("") + this.index
                + StringDecoder.decode("");
    }

    @Override
    protected boolean tryShareCache(final AdLoader successLoader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always false, so no shared-cache loader is supplied for splash.
        return false;
    }

    @Override
    protected void onLoadSucceed2(final AdLoader loader) {
        StringDecoder.decode("");
        // Without observers the loader is only cached. With observers it is also removed through
        // logAndRemove with false and prepended, so it is the chain's first loader before the
        // parent notifies them.
        if (this.chainObservable == null) {
            final String cacheKey = this.cacheKey;
            this.worker.autoPutCache(cacheKey, loader);
        } else {
            this.logBuffer.append(StringDecoder.decode(""));
            this.logAndRemove(loader, false);
            final String cacheKey2 = this.cacheKey;
            this.worker.autoPutCache(cacheKey2, loader);
            this.prependLoader(loader);
        }
        super.onLoadSucceed2(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void appendLoader(final AdLoader loader) {
        // Loaders without cache support are dropped here instead of being added to the chain.
        if (!loader.isSupportCache()) {
            final String str = this.debugTag + loader + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        super.appendLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
