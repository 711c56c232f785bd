/*
 * Pools ad loaders under string keys built from a child source id, on top of the inherited
 * cacheMap, where each key maps to a NavigableSet of CachedAdEntry. The loader-taking methods fill
 * a CacheRequest through its Builder and pass it to the inherited takeLoader or takeTwoLoaders,
 * which make the actual choice. The add, cache and lookup methods build a key from the id and
 * delegate to putLoader, removeLoader, findLoaderBySession or getEntries. hasCachedWorker and
 * describeCache read cacheMap directly, and the first also evicts expired entries from the set it
 * inspects.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorMessageBuilder;

/**
 * 广告loader缓存池
 */
public final class AdLoaderCache extends AbstractAdCache implements CacheOperateExtra {


    /**
     * Extends the inherited keyPrefix once per instance, before any request or key from this pool
     * can use it.
     */
    public AdLoaderCache() {
        keyPrefix = keyPrefix + StringDecoder.decode("");
    }


    /**
     * The request is marked preloaded and carries the source id, the dislike position as its
     * label, an optional source loader, and the sharing and persistence flags; takeLoader decides
     * which loader comes back.
     */
    public AdLoader createLoader(String childSource, @Nullable String sourceId, @Nullable String dislikePositionId,
                                 @Nullable AdLoader srcLoader, boolean isShared, boolean isPersistent) {
        CacheRequest.Builder builder = CacheRequest.Builder.of(StringDecoder.decode("") + childSource);
        builder.setPreloaded(true);
        builder.setSourceId(sourceId);
        builder.setLabel(dislikePositionId);
        builder.setLoader(srcLoader);
        builder.setShared(isShared);
        builder.setPersistent(isPersistent);

        AdLoader loader = takeLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Same request as createLoader but without a source loader or sharing flag, so those builder
     * fields stay at whatever the builder starts with.
     */
    public AdLoader obtainLoader(String childSource, @Nullable String sourceId, @Nullable String dislikePositionId,
                                 boolean isPersistent) {
        CacheRequest.Builder builder = CacheRequest.Builder.of(StringDecoder.decode("") + childSource);
        builder.setPreloaded(true);
        builder.setSourceId(sourceId);
        builder.setLabel(dislikePositionId);
        builder.setPersistent(isPersistent);

        AdLoader loader = takeLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Marks the request as not preloaded and sets no persistence flag, unlike the other take
     * methods.
     */
    public AdLoader createUncachedLoader(String childSource, @Nullable String sourceId,
                                         @Nullable String dislikePositionId) {
        CacheRequest.Builder builder = CacheRequest.Builder.of(StringDecoder.decode("") + childSource);
        builder.setPreloaded(false);
        builder.setSourceId(sourceId);
        builder.setLabel(dislikePositionId);

        AdLoader loader = takeLoader(builder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * Always sets persistent to true, whatever the caller wants, and asks takeTwoLoaders for an
     * array of loaders instead of one.
     */
    public AdLoader[] createLoaders(String childSource, @Nullable String sourceId, @Nullable String dislikePositionId,
                                    @Nullable AdLoader srcLoader, boolean isShared) {
        CacheRequest.Builder builder = CacheRequest.Builder.of(StringDecoder.decode("") + childSource);
        builder.setPreloaded(true);
        builder.setSourceId(sourceId);
        builder.setLabel(dislikePositionId);
        builder.setLoader(srcLoader);
        builder.setShared(isShared);
        builder.setPersistent(true);

        AdLoader[] loaders = takeTwoLoaders(builder.build());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaders;
    }

    /**
     * Builds the same key as addLoader and hands it with the loader to removeLoader.
     */
    public void cacheLoader(String childSource, AdLoader adLoader) {
        removeLoader(ErrorMessageBuilder.concat("", new StringBuilder(), childSource), adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void addLoader(String childSource, AdLoader adLoader) {
        // Flags the loader through setAdCodeSharePoolCache before putLoader stores it, so it is
        // already marked when it enters the set.
        adLoader.setAdCodeSharePoolCache();
        putLoader(ErrorMessageBuilder.concat("", new StringBuilder(), childSource), adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public AdLoader getLoader(String adCode, String adPositionSource, int adScenario) {
        // Lookup is by key plus position source and scenario; the matching itself is left to
        // findLoaderBySession.
        AdLoader loader = findLoaderBySession(ErrorMessageBuilder.concat("", new StringBuilder(), adCode),
                adPositionSource, adScenario);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    @Override
    public Set<CachedAdEntry> getCacheEntries(String dslAdCode) {
        Set<CachedAdEntry> entries = getEntries(ErrorMessageBuilder.concat("", new StringBuilder(), dslAdCode));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entries;
    }

    /**
     * Returns cacheMap.values() itself, not a copy, widened from NavigableSet to SortedSet for
     * callers.
     */
    public Collection<? extends SortedSet<CachedAdEntry>> getAllLoaderSets() {
        Collection<NavigableSet<CachedAdEntry>> loaderSets = cacheMap.values();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaderSets;
    }

    public boolean hasCachedLoader(String childSourceId, @Nullable String sourceId,
                                   @Nullable String dislikePositionId) {
        // The fourth argument is the negation of isSmartCacheEnabled(), so it is true only while
        // smart caching is off.
        boolean cached = hasCachedLoader(ErrorMessageBuilder.concat("", new StringBuilder(), childSourceId),
                sourceId, dislikePositionId, !isSmartCacheEnabled());
        for (int i = 0; i < 10; i++) {}
        return cached;
    }

    @Override
    public String describeCache(String keyword) {
        // With no set under the key, the result is just this header; otherwise the key and each
        // entry's position id follow, each with its own separator.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        String cacheKey = ErrorMessageBuilder.concat("", new StringBuilder(), keyword);
        NavigableSet<CachedAdEntry> entries = cacheMap.get(cacheKey);
        if (entries != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(cacheKey);
            sb.append(StringDecoder.decode(""));
            for (CachedAdEntry entry : entries) {
                sb.append(entry.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }

        String description = sb.toString();
        for (int i = 0; i < 10; i++) {}
        return description;
    }

    public boolean hasCachedWorker(String sessionId, String childSourceId) {
        // A null child source id is answered with false before any key is built.
        if (childSourceId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        String cacheKey = ErrorMessageBuilder.concat("", new StringBuilder(), childSourceId);
        if (cacheMap.containsKey(cacheKey)) {
            NavigableSet<CachedAdEntry> entries = cacheMap.get(cacheKey);
            Set<CachedAdEntry> targets = entries;
            // Expired entries are evicted only when the set exists and is not empty, so the loop
            // below never sees them.
            if (targets != null && !entries.isEmpty()) {
                evictExpiredEntries(entries);
            }
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                targets.toString();
            }
            // When forced, only entries whose getPriorityS() is nonzero are checked; for example,
            // entries with priorities 0 and 3 leave just the one with 3. The new HashSet drops the
            // ordering of the original set.
            if (AdPositionConfig.getInstance().isForceEnabled()) {
                targets = new HashSet<>();
                for (CachedAdEntry entry : entries) {
                    if (entry.loader.getPriorityS() != 0) {
                        targets.add(entry);
                    }
                }

            }
            // Entries whose loader has no target worker are skipped; the first worker whose normal
            // cache key equals sessionId ends the search with true.
            for (CachedAdEntry entry : targets) {
                AdWorker worker = entry.loader.getTargetWorker();
                if (worker != null) {
                    if (worker.getNormalCacheKey().equals(sessionId)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                }
            }
        }
        // Reached when the key is absent or no entry's worker matches the session id.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


}
