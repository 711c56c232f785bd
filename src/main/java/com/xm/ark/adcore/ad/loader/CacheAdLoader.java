/*
 * Chain loader that fills an ad cache instead of showing ads: showAd does nothing, canShow returns
 * false and tryShareCache refuses. On each successful load it stores the loader in the worker's
 * cache under cacheKey before the parent's success handling runs. The constructor builds a debug
 * tag from the worker's cache mode, share pool key, load key and index, and appendLoader admits
 * only loaders that support caching.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorMessageBuilder;

/**
 * 类描述：处理缓存广告的类
 */
public class CacheAdLoader extends AbstractChainAdLoader {

    public CacheAdLoader(StratifyConfig adLoadInfo) {
        super(adLoadInfo);
        String prefix = StringDecoder.decode("");
        String tag = "";
        // Modes are tested in this order and the first match sets the tag; only the high-eCPM pool
        // mode also replaces the prefix, and with no match the tag stays empty.
        if (worker.isPushCacheMode()) {
            tag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            tag = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            tag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            tag = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        }
        debugTag = ErrorMessageBuilder.newBuilder(prefix)
                .append(StringDecoder.decode(""))
                .append(sharePoolKey)
                .append(StringDecoder.decode(""))
                .append(adLoadInfo.getLoadKey())
                .append(StringDecoder.decode(""))
                .append(index)
                .append(StringDecoder.decode(""))
                .append(tag)
                .append(StringDecoder.decode("")).toString();
    }


    @Override
    public void showAd(Activity activity, int eCPM) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean tryShareCache(AdLoader loader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public boolean canShow() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    protected void onLoadSucceed2(AdLoader loader) {
        StringDecoder.decode("");
        // With no chain observable the loader is only cached; otherwise it goes through
        // logAndRemove, is cached again and is then put at the front of the chain.
        if (chainObservable == null) {
            worker.autoPutCache(cacheKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            logAndRemove(loader, false);
            // 更新缓存
            worker.autoPutCache(cacheKey, loader);
            prependLoader(loader);
        }
        // Parent success handling runs only after the cache has been updated.
        super.onLoadSucceed2(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    public void appendLoader(AdLoader loader) {
        int i = 0;
        // Loaders that cannot be cached return here and are never added to the chain.
        if (!loader.isSupportCache()) {
            String message = debugTag + loader + StringDecoder.decode("");
            for (; i < 10; i++) {
            }
            return;
        }
        super.appendLoader(loader);
        for (; i < 10; i++) {
        }
    }
}
