/*
 * Maps an ad source and a position config to a concrete ad loader for one ad network. createLoader
 * first rejects any source whose type does not match a decoded constant, returning null. It then
 * checks the source type again, this time case-sensitively, and picks a loader class from the
 * config's numeric ad type. Every branch builds its loader from the same six constructor
 * arguments. Callers must handle a null result, which comes back for a foreign source, a missing
 * config or an unmapped ad type.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaseAdLoader;
import unnamed.ByteDanceFeedAd;
import unnamed.CsjBiddingAdLoader;
import unnamed.CsjSplashWorker;
import unnamed.DefaultAdLoader;
import unnamed.FullScreenVideoAdWrapper;
import unnamed.FullVideoAdWorker;
import unnamed.NativeAdWorker;
import unnamed.NativeInteractionWorker;
import unnamed.PangleExpressAd;
import unnamed.TTExpressAdLoader;
import unnamed.SplashAd2;
import unnamed.ToutiaoBiddingAd;
import unnamed.RewardVideoWorker;
import unnamed.ErrorMessageBuilder;
import unnamed.ToutiaoFullScreenVideoWorker;
import unnamed.ToutiaoNativeAdLoader;
import unnamed.TtDrawFeedLoader;

/**
 * 模块入口函数
 */

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * The tag is decoded once, when the class loads, and shared by all calls.
     */
    private static final String TAG = StringDecoder.decode("");

    /**
     * Builds at most one loader per call and keeps no state between calls, so it can be called
     * again for each ad position.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams adWorkerParams, String adStyle) {
        String csjType = "";
        // A null source becomes an empty type string, which fails the check below and yields null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (config != null) {
            config.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        CsjBiddingAdLoader adLoader = null;
        // This comparison ignores case, but the one at the switch does not. A type that differs
        // only in case gets past here and still ends with a null loader.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (ErrorMessageBuilder.lookupLong("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (adSource != null) {
            // When adSource is non-null this reads the same value as sourceType. It stays empty
            // only when adSource is null, which the check above has already turned away.
            csjType = adSource.getSourceType();
        }
        // A missing config maps to -1, which no case matches, so the result is null.
        int adType = (config != null) ? config.getAdType() : -1;
        // The hash test is a cheap filter before the full equals, and both must hold. The variable
        // is declared as CsjBiddingAdLoader, so every class assigned below must be assignable to
        // that type.
        if (csjType.hashCode() == 67034 && csjType.equals(StringDecoder.decode(""))) {
            // Each numeric ad type picks one loader class; for example, 2 builds RewardVideoWorker
            // and 7 builds CsjSplashWorker. Numbers with no case, such as 3, 9 or 24, fall to
            // default.
            switch (adType) {
                case 1:
                    adLoader = new ToutiaoBiddingAd(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 2:
                    adLoader = new RewardVideoWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 4:
                    adLoader = new ByteDanceFeedAd(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 5:
                    adLoader = new ToutiaoFullScreenVideoWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 6:
                    adLoader = new NativeAdWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 7:
                    adLoader = new CsjSplashWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 8:
                    adLoader = new TtDrawFeedLoader(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 12:
                    adLoader = new NativeInteractionWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 15:
                    adLoader = new TTExpressAdLoader(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 17:
                    adLoader = new PangleExpressAd(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 20:
                    adLoader = new BaseAdLoader(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 21:
                    adLoader = new ToutiaoNativeAdLoader(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 22:
                    adLoader = new SplashAd2(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 23:
                    adLoader = new DefaultAdLoader(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 25:
                    adLoader = new FullVideoAdWorker(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                case 26:
                    adLoader = new FullScreenVideoAdWrapper(context, adSource, config, adListener, adWorkerParams, adStyle);
                    break;
                // An unmapped type leaves adLoader null, and that null is returned.
                default:
                    break;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The result is null unless both source checks passed and the ad type has a case.
        return adLoader;
    }

}
