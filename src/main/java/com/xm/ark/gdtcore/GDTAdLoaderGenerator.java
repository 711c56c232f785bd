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

import unnamed.BaseAdWorker;
import unnamed.GdtAdType10Loader;
import unnamed.GdtAdType11Loader;
import unnamed.GdtAdType13Loader;
import unnamed.GdtAdType22Loader;
import unnamed.GdtAdType23Loader;
import unnamed.GdtAdType3Loader;
import unnamed.GdtAdType7Loader;
import unnamed.GdtAdType8Loader;
import unnamed.GdtAdType9Loader;
import unnamed.GdtFullScreenAd;
import unnamed.RewardVideoAdWorker;
import unnamed.StringCompareUtils;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String mAdPosition) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        BaseAdWorker realLoader = null;
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (StringCompareUtils.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // pick the loader by ad type only for the exact source type
        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (adType) {
                case 3:
                    realLoader = new GdtAdType3Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 22:
                    realLoader = new GdtAdType22Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 23:
                    realLoader = new GdtAdType23Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 6:
                    realLoader = new RewardVideoAdWorker(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 7:
                    realLoader = new GdtAdType7Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 8:
                    realLoader = new GdtAdType8Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 9:
                    realLoader = new GdtAdType9Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 10:
                    realLoader = new GdtAdType10Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 11:
                    realLoader = new GdtAdType11Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 12:
                    realLoader = new GdtFullScreenAd(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
                    break;
                case 13:
                    realLoader = new GdtAdType13Loader(context, adSource, configItem, adWorkerListener, adWorkerParams, mAdPosition);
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

        return realLoader;
    }
}
