/*
 * Holds a fallback pool of ad loaders in the inherited cacheMap, with one entry set per ad
 * position under a key derived from the position id. addLoader and addToBottomPool mark each
 * loader as belonging to this pool before storing it. The request methods each build a
 * CacheRequest with a different mix of flags and hand it to the inherited takeLoader or
 * takeTwoLoaders. countLoaders evicts expired entries before counting, isSmartCacheEnabled always
 * answers false, and onCacheEmpty asks BottomAdPoolManager to fetch its config again.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

import unnamed.ErrorMessageBuilder;

/**
 * 兜底缓存池
 */
public final class BottomPoolCache extends AbstractAdCache implements CacheOperateVariant {

    /**
     * Appends a decoded suffix to the inherited keyPrefix; the other constructor passes the
     * caller's prefix to the superclass unchanged instead.
     */
    public BottomPoolCache() {
        this.keyPrefix += StringDecoder.decode("");
    }

    public BottomPoolCache(String keyPrefix) {
        super(keyPrefix);
    }

    /**
     * 获取缓存中可用的加载器数量
     *
     * @param cachePosId  广告位
     * @param forceChange 为true时计入全部加载器
     * @return 返回缓存个数
     */
    public int countLoaders(String cachePosId, boolean forceChange) {
        // Stays 0 when the key is null or no set is stored under it.
        int num = 0;
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId);
        if (key != null && cacheMap.containsKey(key)) {
            final NavigableSet<CachedAdEntry> adSet = cacheMap.get(key);

            if (adSet != null && !adSet.isEmpty()) {
                // Expired entries are evicted first so they are not counted; a null or empty set
                // skips this step.
                evictExpiredEntries(adSet);
            }

            List<CachedAdEntry> list = new ArrayList<>();
            if (adSet != null) {
                for (CachedAdEntry entry : adSet) {
                    // Entries without a loader are never counted.
                    if (entry.loader != null) {
                        // Example: loaders with priorityS 0, 3 and 5 give 3 when forceChange is
                        // true and 2 when it is false, because the zero-priority loader is only
                        // counted on a forced count.
                        if (forceChange) {
                            list.add(entry);
                        } else {
                            //不计入priorityS为0的加载器
                            if (!(entry.loader.getPriorityS() == 0)) {
                                list.add(entry);
                            }
                        }
                    }
                }
            }
            // The list is built only for its size.
            num = list.size();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return num;
    }

    /**
     * 添加广告到缓存池中
     *
     * @param cachePosId 广告位
     * @param loader     广告
     */
    public void addToBottomPool(String cachePosId, AdLoader loader) {
        // Marks the loader before storing it, so a null loader throws NullPointerException here
        // and nothing is stored.
        loader.setBottomAdPoolCache();

        putLoader(ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId), loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always false, so smart caching stays off for this pool whatever the request asks.
     */
    @Override
    protected boolean isSmartCacheEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    /**
     * cacheSize is ignored; an empty pool only triggers a config fetch through the
     * BottomAdPoolManager singleton.
     */
    @Override
    protected void onCacheEmpty(int cacheSize) {
        StringDecoder.decode("");
        BottomAdPoolManager.getInstance().fetchConfig();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 从缓存池中获取预加载广告对象
     *
     * @return 选择出来的广告
     */
    public AdLoader requestBottomLoader(String cachePosId) {
        // Takes one loader that is not required to be preloaded, with no scene loader, and with
        // the shared and persistent flags both set.
        final String requestKey = StringDecoder.decode("") + cachePosId;
        CacheRequest.Builder builder = CacheRequest.Builder.of(requestKey);
        builder.setPreloaded(false);
        builder.setLoader(null);
        builder.setShared(true);
        builder.setPersistent(true);
        final AdLoader loader = takeLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Builds a text listing of the position ids of the loaders cached for this position; if
     * nothing is stored under the key, only the header is returned.
     */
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
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return info;
    }


    /**
     * Takes one preloaded loader with no scene loader and the shared flag cleared; forceChange
     * decides the persistent flag.
     */
    public AdLoader requestLoader(String cachePosId, boolean forceChange) {
        final String requestKey = StringDecoder.decode("") + cachePosId;
        CacheRequest.Builder builder = CacheRequest.Builder.of(requestKey);
        builder.setPreloaded(true);
        builder.setLoader(null);
        builder.setShared(false);
        builder.setPersistent(forceChange);
        final AdLoader loader = takeLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * ICacheOperate entry point; routes through addToBottomPool so the loader is marked as a
     * bottom-pool loader.
     */
    @Override
    public void addLoader(String id, AdLoader loader) {
        addToBottomPool(id, loader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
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
        builder.setLoader(sceneAdLoad);
        builder.setShared(isSmartCache);
        builder.setPersistent(true);
        final AdLoader[] loaders = takeTwoLoaders(builder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return loaders;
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
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    /**
     * Copies the entries another cache holds for the same position into this pool under this
     * pool's key.
     */
    public void fillFrom(String cachePosId, ICacheOperate other) {
        final String key = ErrorMessageBuilder.concat("", new StringBuilder(), cachePosId);
        // The other cache is given the raw position id, because each implementation derives its
        // own key from it.
        Set<CachedAdEntry> entries = other.getCacheEntries(cachePosId);

        mergeEntries(key, entries, null);
        for (int i = 0; i < 10; i++) {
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
        for (int i = 0; i < 10; i++) {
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entries;
    }
}
