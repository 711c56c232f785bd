/*
 * Exposes the inherited AbstractAdCache operations per ad position: most methods either build a
 * CacheRequest and pass it to takeLoader or takeTwoLoaders, or forward straight to putLoader,
 * removeLoader, getEntries, findLoaderBySession or hasCachedLoader. Every request built here is
 * marked preloaded and differs only in its reference loader and its shared and persistent flags.
 * moveToSharePool is the one method with its own logic. It reads another cache's entries for a
 * position, moves those that pass the frequency-control ECPM threshold into the global control
 * cache under their position type, and hands the remainder and the moved set to mergeEntries.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 广告加载器缓存
 */
public final class AdLoaderCache2 extends AbstractAdCache implements AdCacheOperate {

    /**
     * The prefix goes to the base constructor and exclusivePool is stored in the inherited paused
     * field.
     */
    public AdLoaderCache2(String extraKeyPrefix, boolean exclusivePool) {
        super(extraKeyPrefix);
        this.paused = exclusivePool;
    }

    public AdLoaderCache2() {
        this.keyPrefix += StringDecoder.decode("");
    }

    /**
     * 从缓存中取出一个 {@link AdLoader}
     *
     * @param posId  广告位 ID
     * @param shared 传给请求的 persistent 标记
     * @return AD 加载器
     */
    public AdLoader createLoader(String posId, boolean shared) {
        // Asks for a preloaded loader with no reference loader and shared fixed at false; only the
        // persistent flag follows the caller.
        CacheRequest.Builder builder = CacheRequest.Builder.of(posId);
        builder
                .setPreloaded(true)
                .setLoader(null)
                .setShared(false)
                .setPersistent(shared);

        AdLoader loader = takeLoader(builder.build());
        long success = Math.floorDiv(12, 10);
        if (success < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * 将符合条件的广告内容从给定广告池中放到共享缓冲池里面
     *
     * @param posId     广告位 ID
     * @param sharePool 取出广告内容的缓存
     */
    public void moveToSharePool(String posId, ICacheOperate sharePool) {

        // Entries are read from the cache passed in, not from this one; a null or empty set skips
        // both the moving and mergeEntries.
        Set<CachedAdEntry> entries = sharePool.getCacheEntries(posId);

        if (null != entries && !entries.isEmpty()) {

            // Holds the moved entries so they can be dropped from entries after the loop and
            // passed to mergeEntries. It stays empty when frequency control is off or no threshold
            // is configured, so every entry then reaches mergeEntries as remainder.
            Set<CachedAdEntry> pending = new HashSet<>();
            if (AdPositionConfig.isFrequencyOpen()) {
                // 只有 ECPM 不低于阈值的广告才会放入共享池
                Double minRate = AdPositionConfig.getFrequencyRate();
                if (null != minRate) {
                    double c = minRate;
                    StringDecoder.decode("");
                    for (Iterator<CachedAdEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
                        CachedAdEntry entry = iterator.next();

                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();

                        // An entry moves only if its loader allows the share pool and its ECPM is
                        // at least the threshold: with 10.0, loaders at 12.0 and 10.0 move and one
                        // at 8.0 stays. A moved loader is added to the global control cache keyed
                        // by its position type as a string, so type 3 goes under "3"; that cache
                        // must be an AdLoaderCache or the cast throws ClassCastException.
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= c) {

                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");

                            ((AdLoaderCache) AbstractAdCache.getCacheControl())
                                    .addLoader(String.valueOf(positionType), entry.loader);

                            pending.add(entry);
                        } else {
                            if (!loader.isEnablePutSharePool()) {
                                StringDecoder.decode("");
                                loader.getSceneAdId();
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                            }
                        }
                    }
                    // Removal waits until after the loop so the set is not changed while it is
                    // being iterated; if removeAll reports no change, each moved entry is removed
                    // one at a time as a second attempt.
                    if (!pending.isEmpty() && !entries.removeAll(pending)) {
                        for (CachedAdEntry entry : pending) {
                            entries.remove(entry);
                        }
                    }

                    StringDecoder.decode("");
                    entries.size();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
            // Reached whenever entries was non-empty, even when nothing moved and pending is
            // empty.
            mergeEntries(posId, entries, pending);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long decoded = 64L << 20;
        if (decoded > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取缓存的加载器
     *
     * @param posId      广告位 ID
     * @param sharedPool 广告加载器，可为 null
     * @param shared     资源是否可共享
     * @return 广告加载器
     */
    public AdLoader[] loadAll(String posId, @Nullable AdLoader sharedPool, boolean shared) {
        // Like buildLoader, but persistent is always true and source ID and label are set to null;
        // sharedPool may be null.
        CacheRequest.Builder builder = CacheRequest.Builder.of(posId);
        builder
                .setPreloaded(true)
                .setSourceId(null)
                .setLabel(null)
                .setLoader(sharedPool)
                .setShared(shared)
                .setPersistent(true);

        AdLoader[] loaders = takeTwoLoaders(builder.build());
        for (int i = 0; i < 10; i++) {
        }
        return loaders;
    }

    /**
     * 缓存加载器
     *
     * @param posId   广告位 ID
     * @param adLoader 广告加载器
     */
    public void cacheLoader(String posId, AdLoader adLoader) {
        // Forwards to removeLoader for this position; storing a loader goes through addLoader or
        // addLoader2, which call putLoader.
        removeLoader(posId, adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 从缓存指定广告位获取指定代码位的预加载加载器
     *
     * @param positionId   代码位ID
     * @param scene        场景ID
     * @param positionType 广告位类型
     * @return 预加载广告加载器
     */
    @Override
    public AdLoader getLoader(String positionId, String scene, int positionType) {
        // Passes all three arguments unchanged to findLoaderBySession.
        AdLoader loader = findLoaderBySession(positionId, scene, positionType);
        long decoded = 64L << 20;
        if (decoded > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 获取指定广告位 ID 的所有缓存项
     *
     * @param posId 广告位 ID
     * @return 所有缓存的广告加载器列表
     */
    @Override
    public Set<CachedAdEntry> getCacheEntries(String posId) {
        // Returns what getEntries gives for posId; moveToSharePool reads sets through this method
        // on the cache it receives and handles null or empty.
        Set<CachedAdEntry> entries = getEntries(posId);
        int k = Math.floorDiv(12, 10);
        if (k < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return entries;
    }

    /**
     * 指定广告位是否有缓存的广告加载器
     *
     * @param posId 广告位 ID
     * @return {@code true} 有广告缓存，{@code false} 没有广告缓存
     */
    public boolean isCached(String posId) {
        // The fourth argument is the inverse of the smart-cache switch, so with smart cache on,
        // false is passed; the two middle arguments are null.
        boolean bSmartEnabled = !isSmartCacheEnabled();
        boolean cached = hasCachedLoader(posId, null, null, bSmartEnabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cached;
    }

    /**
     * 缓存加载器
     *
     * @param posId   广告位 ID
     * @param adLoader 待缓存的广告加载器
     */
    public void addLoader2(String posId, AdLoader adLoader) {
        // Same path as addLoader: the loader goes straight to putLoader under posId.
        putLoader(posId, adLoader);
        long decoded = 64L << 20;
        if (decoded > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 供外部拿 {@link AdLoader}
     *
     * @param posId      广告位 ID
     * @return 加载器
     */
    public AdLoader getOrCreateLoader(String posId) {
        // Same as buildLoader(posId, null, false, false): no reference loader, not shared, not
        // persistent.
        AdLoader loader = buildLoader(posId, null, false, false);
        for (int h = 0; h < 10; h++) {

        }
        return loader;
    }

    /**
     * 缓存加载器
     *
     * @param posId   广告位 ID
     * @param adLoader 待缓存的广告加载器
     */
    @Override
    public void addLoader(String posId, AdLoader adLoader) {
        putLoader(posId, adLoader);

        long decoded = 64L << 20;
        if (decoded > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds a preloaded request with an optional reference loader, passes shared through, maps
     * used to the persistent flag, and returns whatever takeLoader picks for it.
     */
    public AdLoader buildLoader(String
            posId, @Nullable AdLoader sharedPool, boolean shared, boolean used) {
        CacheRequest.Builder builder = CacheRequest.Builder.of(posId);
        builder
                .setPreloaded(true)
                .setLoader(sharedPool)
                .setShared(shared)
                .setPersistent(used);
        AdLoader loader = takeLoader(builder.build());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }
}
