/*
 * Decides whether this generator handles a source: it compares the source's type to a decoded
 * name, ignoring case, and returns null on a mismatch. On a match it hands all six arguments
 * unchanged to `AdPathResolver.createLoader` and returns that result as is. Unlike the GDT
 * generator, it does not choose a worker by ad type itself.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdPathResolver;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String mAdPosition) {
        // A null source becomes an empty type, which fails the check below instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (configItem != null) {
            // The ad type read here is discarded; choosing a worker by ad type is left to the
            // resolver.
            configItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdLoader realLoader = null;
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // realLoader is still null at this point, so a mismatched source gets null.
            return realLoader;
        }

        // Any null from the resolver passes through unchanged to the caller.
        realLoader = AdPathResolver.createLoader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);


        if (realLoader != null) {
            StringDecoder.decode("");
            realLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return realLoader;
    }
}
