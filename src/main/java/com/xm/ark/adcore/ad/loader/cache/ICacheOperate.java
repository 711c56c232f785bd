package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public interface ICacheOperate {

    /**
     * 缓存类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {

        /**
         * 瀑布流
         */
        int typeWaterfall = 0x00;

        /**
         * 竞价
         */
        int typeBidding = 0x01;
    }

    /**
     * 从缓存池中获取到匹配的广告请求
     *
     * @param positionId  广告位id
     * @param requestId   广告请求id
     * @param cacheType   缓存类型,是否是Bidding
     * @return 缓存中的广告源加载器
     */
    AdLoader getLoader(String positionId, String requestId, @CacheType int cacheType);

    /**
     * 获取指定广告位缓存的所有广告对象
     *
     * @param positionId 广告位id
     * @return 缓存的广告对象
     */
    Set<CachedAdEntry> getCacheEntries(String positionId);

    /**
     * 添加广告加载器缓存
     *
     * @param id     广告的id
     * @param loader 要缓存的广告加载器
     */
    void addLoader(String id, AdLoader loader);
}
