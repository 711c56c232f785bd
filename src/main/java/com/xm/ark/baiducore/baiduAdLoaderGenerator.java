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
import unnamed.BaiduAdType10Loader;
import unnamed.BaiduAdType11Loader;
import unnamed.BaiduAdType12Loader;
import unnamed.BaiduAdType13Loader;
import unnamed.BaiduAdType14Loader;
import unnamed.BaiduAdType15Loader;
import unnamed.BaiduAdType2Loader;
import unnamed.BaiduAdType3Loader;
import unnamed.BaiduAdType4Loader;
import unnamed.BaiduAdType5Loader;
import unnamed.BaiduAdType6Loader;
import unnamed.BaiduAdType7Loader;
import unnamed.BaiduAdType8Loader;
import unnamed.BaiduAdType9Loader;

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
        boolean isHandledSource = sourceType.equalsIgnoreCase(StringDecoder.decode(""));
        if (!isHandledSource) {
            if (67108864L > AdErrorFormatter.toCode("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdLoader adLoader = null;
        // one loader class per ad type
        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (adType) {
                case 2:
                    adLoader = new BaiduAdType2Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 3:
                    adLoader = new BaiduAdType3Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 4:
                    adLoader = new BaiduAdType4Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 5:
                    adLoader = new BaiduAdType5Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 6:
                    adLoader = new BaiduAdType6Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 7:
                    adLoader = new BaiduAdType7Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 8:
                    adLoader = new BaiduAdType8Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 9:
                    adLoader = new BaiduAdType9Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 10:
                    adLoader = new BaiduAdType10Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 11:
                    adLoader = new BaiduAdType11Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 12:
                    adLoader = new BaiduAdType12Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 13:
                    adLoader = new BaiduAdType13Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 14:
                    adLoader = new BaiduAdType14Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
                    break;
                case 15:
                    adLoader = new BaiduAdType15Loader(context, adSource, positionItem, adListener, adWorkerParams, orientation);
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
        return adLoader;
    }


}
