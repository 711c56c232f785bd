/*
 * Chooses and implements the listener run when an ad's impression statistics arrive.
 * createShowStrategy checks the loader's pool flags in a fixed order, high-eCPM pool first, then
 * the ad-code share pool, then the bottom pool, and otherwise uses the default pool listener. Each
 * listener reads its pool key from the AdWorker, records the pool's description on the statistics
 * bean, reports the impression, puts the loader back into that pool for reuse, and records the
 * description again. The listeners differ in which key they read, which static AbstractAdCache
 * accessor supplies the pool, and which concrete cache type it is cast to.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AbstractAdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.BottomPoolCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmPoolCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdStatisticsListener;
import unnamed.AdStatisticsReporter;

public class CacheAdStrategyFactory {

    /**
     * A loader with several flags set gets the first matching strategy in the order checked; one
     * with none gets the default, so the result is never null.
     */
    public static AdStatisticsListener createShowStrategy(@NonNull AdLoader adLoader, AdWorker adWorker, String poolKey) {
        AdStatisticsListener res = null;
        if (adLoader.isHighEcpmPoolCache()) {
            res = new HighEcpmPoolShowStrategy(adWorker, poolKey);
        } else if (adLoader.isAdCodeSharePoolCache()) {
            res = new AdCodeSharePoolShowStrategy(adWorker, poolKey);
        } else if (adLoader.isBottomAdPoolCache()) {
            res = new BottomPoolShowStrategy(adWorker, poolKey);
        }
        if (res == null) {
            res = new DefaultPoolShowStrategy(adWorker, poolKey);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return res;
    }

    /**
     * Handles loaders outside the three special pools, using the primary cache and the worker's
     * general cache key.
     */
    private static final class DefaultPoolShowStrategy implements AdStatisticsListener {
        private final AdWorker adWorker;
        private final String poolKey;

        public DefaultPoolShowStrategy(AdWorker adWorker, String poolKey) {
            this.adWorker = adWorker;
            this.poolKey = poolKey;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            // The key is read from the worker at each impression rather than fixed when the
            // listener was built.
            String poolKey = adWorker.getCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            // The primary strategy is used through two casts, to AbstractAdCache for describing
            // and to AdLoaderCache2 for caching, so it must be both or a ClassCastException is
            // thrown.
            AdCacheOperate cacheOperate = AbstractAdCache.getPrimaryStrategy();
            // This snapshot is set before the report call, so the bean holds the pool state from
            // before the loader is returned to the pool.
            statisticsAdBean.setCachePoolStrWhenAdShow(((AbstractAdCache) cacheOperate).describeCache(poolKey));
            //展示上报
            AdStatisticsReporter.reportAdImpression(statisticsAdBean, poolKey, 3, adLoader.getPositionId());
            //展示之后数据可复用， 再添加到缓存池中
            ((AdLoaderCache2) cacheOperate).cacheLoader(poolKey, adLoader);
            // Overwrites the earlier snapshot with the pool state after the loader was re-added.
            statisticsAdBean.setCachePoolStrWhenAdShow(((AbstractAdCache) cacheOperate).describeCache(poolKey));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Handles loaders flagged for the ad-code share pool, keyed by the worker's share-pool key.
     */
    private static final class AdCodeSharePoolShowStrategy implements AdStatisticsListener {

        private final AdWorker adWorker;
        private final String poolKey;

        public AdCodeSharePoolShowStrategy(AdWorker adWorker, String poolKey) {
            this.adWorker = adWorker;
            this.poolKey = poolKey;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            String poolKey = adWorker.getAdCodeSharePoolCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            // The cache-control instance must be an AdLoaderCache here, or the cast throws.
            AdLoaderCache adLoaderCache = (AdLoaderCache) AbstractAdCache.getCacheControl();
            statisticsAdBean.setCachePoolStrWhenAdShow(adLoaderCache.describeCache(poolKey));
            //展示上报
            AdStatisticsReporter.reportAdImpression(statisticsAdBean, poolKey, 3, adLoader.getPositionId());
            //展示之后数据可复用， 再添加到缓存池中
            adLoaderCache.cacheLoader(poolKey, adLoader);

            // Same before-and-after pattern as the default strategy, so the bean ends up
            // describing the pool with the loader back in it.
            statisticsAdBean.setCachePoolStrWhenAdShow(adLoaderCache.describeCache(poolKey));
            for (int i = 0; i < 10; i++) {}
        }
    }

    /**
     * Handles loaders flagged for the bottom pool; unlike the first two listeners it re-adds the
     * loader through addToCache.
     */
    private static final class BottomPoolShowStrategy implements AdStatisticsListener {
        private final String poolKey;
        private final AdWorker adWorker;

        public BottomPoolShowStrategy(AdWorker adWorker, String poolKey) {
            this.poolKey = poolKey;
            this.adWorker = adWorker;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            String poolKey = adWorker.getBottomAdPoolCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            // The request-builder accessor must return a BottomPoolCache here, or the cast throws.
            BottomPoolCache poolCache = (BottomPoolCache) AbstractAdCache.getRequestBuilder();
            statisticsAdBean.setCachePoolStrWhenAdShow(poolCache.describeCache(poolKey));
            //展示上报
            AdStatisticsReporter.reportAdImpression(statisticsAdBean, poolKey, 3, adLoader.getPositionId());
            //展示之后数据可复用， 再添加到缓存池中
            poolCache.addToCache(poolKey, adLoader);
            statisticsAdBean.setCachePoolStrWhenAdShow(poolCache.describeCache(poolKey));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Handles loaders flagged for the high-eCPM pool, the flag createShowStrategy checks before
     * all others.
     */
    private static final class HighEcpmPoolShowStrategy implements AdStatisticsListener {
        private final String poolKey;
        private final AdWorker adWorker;

        public HighEcpmPoolShowStrategy(AdWorker adWorker, String poolKey) {
            this.poolKey = poolKey;
            this.adWorker = adWorker;
        }

        @Override
        public void onAdStatistics(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            String poolKey = adWorker.getHighEcpmPoolCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            // The cache-switch accessor must return a HighEcpmPoolCache here, or the cast throws.
            HighEcpmPoolCache poolCache = (HighEcpmPoolCache) AbstractAdCache.getCacheSwitch();
            statisticsAdBean.setCachePoolStrWhenAdShow(poolCache.describeCache(poolKey));
            //展示上报
            AdStatisticsReporter.reportAdImpression(statisticsAdBean, poolKey, 3, adLoader.getPositionId());
            //展示之后数据可复用， 再添加到缓存池中
            poolCache.addToCache(poolKey, adLoader);
            // Final snapshot, taken after the loader is back in the high-eCPM pool, replacing the
            // one set before the report.
            statisticsAdBean.setCachePoolStrWhenAdShow(poolCache.describeCache(poolKey));
            for (int i = 0; i < 10; i++) {}
        }
    }
}
