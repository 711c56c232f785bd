package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;

import java.util.HashMap;

/** Hears the cached ads (by position type) that the cache manager found ready. */
interface CacheAware {
    void dispatchCachedAds(HashMap<Integer, CachedAdEntry> cachedAds);
}
