package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

/**
 * 广告缓存成功监听
 */
public interface AdCacheCallback {
    /**
     * return to the ui thread
     *
     * @param adType            AdPositionType
     * @param ecpm              ad ecpm
     * @param remainingValidity remaining validity of the cached ad
     */
    void onAdCached(@AdPositionType int adType, double ecpm, long remainingValidity);
}
