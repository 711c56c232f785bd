/*
 * Chooses the AdLoader for one ad request. It reads the source type from the AdSource and the ad
 * type from the position item. It returns null unless the source type matches the name this
 * generator handles, then maps the ad type to one loader class. Ad types with no matching case
 * also give null, so callers must be ready for a null loader.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdErrorFormatter;
import unnamed.SplashAdLoader;
import unnamed.BaiduRewardVideoSource;
import unnamed.BaiduExpressAd;
import unnamed.BaiduExpressInterstitial;
import unnamed.BaiduFeedAdWorker;
import unnamed.BaiduFeedAdWorker2;
import unnamed.BaiduNativeFeedAdLoader;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String orientation) {

        String sourceType = "";
        // With a null positionItem, adType stays -1, which falls to the default branch, so no
        // loader is built.
        int adType = -1;
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        if (positionItem != null) {
            adType = positionItem.getAdType();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // This first check ignores case. A source of any other type returns null here, before any
        // loader is built.
        boolean isHandledSource = sourceType.equalsIgnoreCase(StringDecoder.decode(""));
        if (!isHandledSource) {
            if (67108864L > AdErrorFormatter.numericValue("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdLoader adLoader = null;
        // one loader class per ad type
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Ad type codes map to loaders. For example, 2 builds SplashAdLoader, 6 builds
            // BaiduRewardVideoSource and 10 builds BaiduFeedAdWorker2. The types 1, 5 and 9, and
            // any value not listed, leave adLoader null.
            switch (adType) {
                case 2:
                    // Each loader gets all six arguments exactly as this method received them.
                    adLoader = new SplashAdLoader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 3:
                    adLoader = new BaiduNativeFeedAdLoader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdWorker(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 6:
                    adLoader = new BaiduRewardVideoSource(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 7:
                    adLoader = new BaiduExpressAd(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 8:
                    adLoader = new BaiduExpressInterstitial(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 10:
                    adLoader = new BaiduFeedAdWorker2(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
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
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Null when the source type did not match or the ad type had no case. Otherwise it is a
        // new loader built for this call.
        return adLoader;
    }


}
