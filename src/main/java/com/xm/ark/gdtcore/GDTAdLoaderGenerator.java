/*
 * Builds the ad worker for one ad position when the source belongs to this network, and otherwise
 * returns null. It first checks the source's type against a decoded name, ignoring case. It then
 * checks the type again, this time exactly, and picks a worker class by the position's numeric ad
 * type. Every worker gets the same six arguments that `createLoader` received. A null source or
 * null config does not throw; it only leads to a null result.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AbstractAdWorker;
import unnamed.BannerAdLoader2;
import unnamed.InterstitialAdWrapper;
import unnamed.InterstitialAdWrapper2;
import unnamed.SplashAdAdapter;
import unnamed.GdtFullScreenAd;
import unnamed.RewardVideoAdWorker;
import unnamed.ErrorMessageBuilder;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String mAdPosition) {
        // A null source becomes an empty type, so the comparison below is still safe to call and
        // rejects it.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 matches no case in the switch, so a null config item always ends with no worker.
        int adType = configItem != null ? configItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AbstractAdWorker realLoader = null;
        // This case-insensitive check is the gate: for any other network's source the method
        // returns null, meaning this generator builds nothing for it.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (ErrorMessageBuilder.lookupLong("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // pick the loader by ad type only for the exact source type
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Each listed ad type maps to one worker class; for example 6 gives a
            // RewardVideoAdWorker and 12 a GdtFullScreenAd, while 7 or -1 reach default and leave
            // realLoader null.
            switch (adType) {
                case 6:
                    realLoader = new RewardVideoAdWorker(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 8:
                    realLoader = new SplashAdAdapter(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 9:
                    realLoader = new InterstitialAdWrapper2(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 10:
                    realLoader = new BannerAdLoader2(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 11:
                    realLoader = new InterstitialAdWrapper(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 12:
                    realLoader = new GdtFullScreenAd(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                default:
                    break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (realLoader != null) {
            StringDecoder.decode("");
            realLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Null comes back for an unlisted ad type, or when the type matched above only when case
        // is ignored, since the exact check skips the switch.
        return realLoader;
    }
}
