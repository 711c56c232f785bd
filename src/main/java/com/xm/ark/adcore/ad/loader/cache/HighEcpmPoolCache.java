/*
 * Holds high-value preloaded ad loaders in the inherited cacheMap, with one entry set per ad
 * position. addLoader and addToHighEcpmPool mark each loader as belonging to this pool before
 * storing it. The request methods build CacheRequest objects with different flags and pass them to
 * takeLoader or takeTwoLoaders. fillFrom copies entries from another ICacheOperate, getAllEntries
 * exposes every stored set at once, and onCacheEmpty takes no action here.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorMessageBuilder;

/**
 * 高价值广告预加载缓存
 */
public final class HighEcpmPoolCache extends AbstractAdCache implements CacheOperateInit {

    /**
     * Appends a decoded suffix to the inherited keyPrefix; the other constructor hands the
     * caller's prefix to the superclass.
     */
    public HighEcpmPoolCache() {
        this.keyPrefix += StringDecoder.decode("");
    }

    public HighEcpmPoolCache(String keyPrefix) {
        super(keyPrefix);
    }

    /**
     * Merges the entries another cache holds for the same position into this pool's set, asking
     * the other cache by raw position id.
     */
    public void fillFrom(String cachePosId, ICacheOperate other) {
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId);
        Set<CachedAdEntry> entries = other.getCacheEntries(cachePosId);

        mergeEntries(key, entries, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从缓存池中移除广告
     *
     * @param cachePosId 广告位
     * @param loader     广告
     */
    public void addToCache(String cachePosId, AdLoader loader) {
        removeLoader(ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId), loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取集合中去查找查找loader
     *
     * @param adPosId         广告位
     * @param adSceneLoaderId 广告请求标识
     * @return 返回缓存中匹配的loader
     */
    @Override
    public AdLoader getLoader(String adPosId, String adSceneLoaderId, int biddingClass) {
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), adPosId);
        final AdLoader loader = findLoaderBySession(key, adSceneLoaderId, biddingClass);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 通过adPosId  获取集合信息
     *
     * @param adPosId 广告位
     * @return 返回集合信息
     */
    @Override
    public Set<CachedAdEntry> getCacheEntries(String adPosId) {
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), adPosId);

        final Set<CachedAdEntry> entries = getEntries(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entries;
    }

    /**
     * Removes nothing itself; it returns what hasCachedLoader reports for the position's key, with
     * both optional arguments null and the last flag set to the opposite of isSmartCacheEnabled().
     */
    public boolean clearCache(String cachePosId) {
        final boolean result = hasCachedLoader(ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId),
                null, null, !isSmartCacheEnabled());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 添加预加载广告到缓存池中
     */
    public void addToHighEcpmPool(String cachePosId, AdLoader loader) {
        // Marks the loader before storing it; a null loader throws NullPointerException and is not
        // stored.
        loader.setHighEcpmPoolCache();

        putLoader(ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId), loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * An empty high-eCPM pool triggers no refill or fetch.
     */
    @Override
    protected void onCacheEmpty(int cacheSize) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从缓存池中获取预加载广告对象
     *
     * @param cachePosId   广告位
     * @param sceneAdLoad  广告的请求参数
     * @param isSmartCache 请求标志
     * @return 选择出来的广告
     */
    public AdLoader[] requestLoaders(String cachePosId, @Nullable AdLoader sceneAdLoad, boolean isSmartCache) {
        final String requestKey = StringDecoder.decode("") + cachePosId;
        CacheRequest.Builder builder = CacheRequest.Builder.of(requestKey);
        builder.setPreloaded(true);
        builder.setSourceId(null);
        builder.setLabel(null);
        builder.setLoader(sceneAdLoad);
        builder.setShared(isSmartCache);
        builder.setPersistent(true);
        final AdLoader[] loaders = takeTwoLoaders(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loaders;
    }

    /**
     * Returns the map's values view, not a copy, so later changes to cacheMap show through it.
     */
    public Collection<? extends SortedSet<CachedAdEntry>> getAllEntries() {
        Collection<NavigableSet<CachedAdEntry>> entries = cacheMap.values();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entries;
    }

    @Override
    public String describeCache(String cachePosId) {
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId);
        StringBuilder infoSb = new StringBuilder(StringDecoder.decode(""));

        final NavigableSet<CachedAdEntry> adSet = cacheMap.get(key);
        if (adSet != null) {
            infoSb.append(StringDecoder.decode(""));
            infoSb.append(key);
            infoSb.append(StringDecoder.decode(""));
            for (CachedAdEntry adEntry : adSet) {
                infoSb.append(adEntry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }

        final String info = infoSb.toString();
        for (int i = 0; i < 10; i++) {
        }
        return info;
    }

    @Override
    public void addLoader(String id, AdLoader loader) {
        addToHighEcpmPool(id, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 从缓存池中获取预加载广告对象
     *
     * @param cachePosId 广告位
     * @return 选择出来的广告
     */
    public AdLoader requestLoader(String cachePosId, boolean forceChange) {
        final String requestKey = StringDecoder.decode("") + cachePosId;
        CacheRequest.Builder builder = CacheRequest.Builder.of(requestKey);
        builder.setPreloaded(true);
        builder.setLoader(null);
        builder.setShared(false);
        builder.setPersistent(forceChange);
        final AdLoader loader = takeLoader(builder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * 从缓存池中获取预加载广告对象
     *
     * @param cachePosId   广告位
     * @param sceneAdLoad  广告的请求参数
     * @param isSmartCache 请求标志
     * @param canReCache   请求标志
     * @return 选择出来的广告
     */
    public AdLoader requestLoaderWithFlags(String cachePosId, @Nullable AdLoader sceneAdLoad, boolean isSmartCache,
                                           boolean canReCache) {
        final String requestKey = StringDecoder.decode("") + cachePosId;
        CacheRequest.Builder builder = CacheRequest.Builder.of(requestKey);
        builder.setPreloaded(true);
        builder.setLoader(sceneAdLoad);
        builder.setShared(isSmartCache);
        builder.setPersistent(canReCache);
        final AdLoader loader = takeLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }
}
