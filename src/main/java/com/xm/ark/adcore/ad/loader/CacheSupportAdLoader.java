/*
 * An ad loader that turns on bidding and only caches successfully loaded loaders under cacheKey
 * through worker. It neither shows ads nor reports itself showable. It accepts only chained
 * loaders whose isSupportCache is true, and it never shares another loader's cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class CacheSupportAdLoader extends AbstractAdLoader {
    /**
     * poolKey and index come from the superclass and are read after super(config) has run.
     */
    public CacheSupportAdLoader(StratifyConfig config) {
        super(config);
        biddingEnabled = true;
        debugTag = StringDecoder.decode("") + poolKey + StringDecoder.decode(""
        ) + config.getLoadKey() + StringDecoder.decode(
                "") + index + StringDecoder.decode("");
    }

    /**
     * Does nothing, so displaying an ad from this loader has no effect.
     */
    @Override
    public void showAd(Activity activity, int errorCode) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean tryShareCache(AdLoader cache) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always refuses, so this loader never takes a result from another loader's cache.
        return false;
    }

    @Override
    protected void onLoadSucceed2(AdLoader successLoader) {
        StringDecoder.decode("");
        // With no chain observable, the loader is only cached. Otherwise it is also logged,
        // removed, cached and then put back at the front of the chain before the superclass
        // handles success.
        if (chainObservable == null) {
            String key = cacheKey;
            worker.autoPutCache(key, successLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(successLoader, false);
            String key = cacheKey;
            worker.autoPutCache(key, successLoader);
            prependLoader(successLoader);
        }
        super.onLoadSucceed2(successLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void appendLoader(AdLoader nextLoader) {
        // Loaders that cannot be cached are dropped without being added to the chain.
        if (!nextLoader.isSupportCache()) {
            String message = debugTag + nextLoader + StringDecoder.decode(
                    "");
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        super.appendLoader(nextLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        for (int i = 0; i < 10; i++) {

        }
        // Always false, so callers never treat this loader as ready to show.
        return false;
    }
}
